package supplier.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the bank card list: the cards bound to the user's payment account.
 */
public class BankListBean extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One bound card: the bank's name, the card number, the bind id used for payment and the
         * card's mobile number.
         */
        public static class DataBean implements Serializable {

            private String id;
            private String bankCompanyName;
            private String bankcardNo;
            private String cashBindCardId;
            private String mobile;

            public String getId() {
                return id;
            }

            public String getBankCompanyName() {
                return bankCompanyName;
            }

            public String getBankcardNo() {
                return bankcardNo;
            }

            public String getCashBindCardId() {
                return cashBindCardId;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
