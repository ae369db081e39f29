package supplier.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the withdrawal history: one entry per withdrawal.
 */
public class WithorawListBean extends GsonBaseProtocol {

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
         * One withdrawal: the bank's name and card number, the time (ms), the amount as the server
         * wrote it and the payment service's status code.
         */
        public static class DataBean implements Serializable {

            private String name;
            private String bankCardNo;
            private long createDate;
            private String tranAmt;
            private String status;

            public String getName() {
                return name;
            }

            public String getBankCardNo() {
                return bankCardNo;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getTranAmt() {
                return tranAmt;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
