/*
 * Parsed reply read as getBody().getData(), each level null if absent; balance is a primitive
 * double, so a missing balance reads as 0.0 while a missing userCustId reads as null.
 */
package supplier.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;

/**
 * Reply of the payment account lookup: the account's customer id and its balance.
 */
public class HFUserInfoBean extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            private String userCustId;
            private double balance;

            public String getUserCustId() {
                return userCustId;
            }

            public double getBalance() {
                return balance;
            }
        }
    }
}
