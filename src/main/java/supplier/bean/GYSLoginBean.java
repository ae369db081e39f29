/*
 * Holds the parsed supplier login reply as plain fields read through getters. The key sits at the
 * top level beside body, and the supplier record is reached as getBody().getData(), with a nested
 * substation record under getSubstation(). Any object level stays null when the reply leaves it
 * out, so readers walk it one step at a time. The nested classes are Serializable, so the supplier
 * data can be put into an Intent or a Bundle.
 */
package supplier.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;

/**
 * Login reply of a supplier account: the session key and the supplier data with its payment
 * account state and its city substation.
 */
public class GYSLoginBean extends GsonBaseProtocol {

    /**
     * The session key sits at the top level, outside body, so it is read with getKey() rather than
     * through getData().
     */
    private String key;
    private BodyBean body;

    public String getKey() {
        return key;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        /**
         * A single object rather than a list, since one login reply describes one supplier.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            private String id;
            private String userName;
            private String realName;
            private String name;
            private String mobile;
            /**
             * headUrl, contactsTel and certCode are declared as Object, so any JSON value fits; a
             * reader must check the runtime type before casting or showing them.
             */
            private Object headUrl;
            private Object contactsTel;
            private String address;
            /**
             * These are plain ids; the substation field further down carries a nested substation
             * record next to them.
             */
            private String cityId;
            private String substationId;
            private String storeId;
            private String servicephone;
            /**
             * A primitive double, so a reply without money reads as 0.0, not null.
             */
            private double money;
            /**
             * A primitive int, so an absent value reads as 0 and cannot be told apart from an
             * explicit 0.
             */
            private int isCheck;
            /**
             * acctStatus and acctDescription are text and stay null when absent, unlike the
             * primitive fields above.
             */
            private String acctStatus;
            private Object certCode;
            private String acctDescription;
            private SubstationBean substation;

            public String getId() {
                return id;
            }

            public String getUserName() {
                return userName;
            }

            public String getRealName() {
                return realName;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public Object getHeadUrl() {
                return headUrl;
            }

            public Object getContactsTel() {
                return contactsTel;
            }

            public String getAddress() {
                return address;
            }

            public String getCityId() {
                return cityId;
            }

            public String getSubstationId() {
                return substationId;
            }

            public String getStoreId() {
                return storeId;
            }

            public String getServicephone() {
                return servicephone;
            }

            public double getMoney() {
                return money;
            }

            public int getIsCheck() {
                return isCheck;
            }

            public String getAcctStatus() {
                return acctStatus;
            }

            public Object getCertCode() {
                return certCode;
            }

            public String getAcctDescription() {
                return acctDescription;
            }

            public SubstationBean getSubstation() {
                return substation;
            }

            /**
             * Unlike the parent data, this record has setters, so its fields can be changed after
             * parsing.
             */
            public static class SubstationBean implements Serializable {

                private String id;
                private String fzName;
                private String mobile;
                private String cityName;
                private String distName;
                /**
                 * Untyped like the parent's headUrl; check its runtime type before use.
                 */
                private Object headUrl;
                private String userName;
                private String realName;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getFzName() {
                    return fzName;
                }

                public void setFzName(String fzName) {
                    this.fzName = fzName;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getCityName() {
                    return cityName;
                }

                public void setCityName(String cityName) {
                    this.cityName = cityName;
                }

                public String getDistName() {
                    return distName;
                }

                public void setDistName(String distName) {
                    this.distName = distName;
                }

                public Object getHeadUrl() {
                    return headUrl;
                }

                public void setHeadUrl(Object headUrl) {
                    this.headUrl = headUrl;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getRealName() {
                    return realName;
                }
            }
        }
    }
}
