package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;

/**
 * Business licence of a merchant. Fields the server may leave out or send as numbers are kept as
 * Object: Gson gives a String for text and a Double for a number (the business terms are times in
 * milliseconds).
 */
public class MerchantQualificationBean extends GsonBaseProtocol {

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

            private Object certCode;
            private String name;
            private String address;
            private Object legalRepresentative;
            private Object registeredCapital;
            private Object businessTermStart;
            private Object businessTermEnd;
            private Object businessScope;

            public Object getCertCode() {
                return certCode;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public Object getLegalRepresentative() {
                return legalRepresentative;
            }

            public Object getRegisteredCapital() {
                return registeredCapital;
            }

            public Object getBusinessTermStart() {
                return businessTermStart;
            }

            public Object getBusinessTermEnd() {
                return businessTermEnd;
            }

            public Object getBusinessScope() {
                return businessScope;
            }
        }
    }
}
