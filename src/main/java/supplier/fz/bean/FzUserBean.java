/*
 * Models a login reply shaped as a top-level key plus body.data, the shape that Screens.signIn
 * builds and parses with Gson before saving it with saveObjectUtils.putBean. The nested holders
 * have getters only, so reflection fills them; absent numbers stay 0 and absent objects null.
 */
package supplier.fz.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;

/**
 * Login reply of a city substation (branch) account: the session key and the substation user's
 * data with its balance and city.
 */
public class FzUserBean extends GsonBaseProtocol {

    /**
     * Session key sent beside the body rather than inside it; Screens.signIn also copies it to
     * APP.key.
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

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            private String id;
            private String userName;
            private String realName;
            private String fzName;
            private String mobile;
            private String distName;
            /**
             * Declared Object, so whatever JSON value arrives, string, object or null, fits;
             * callers must check its type before using it.
             */
            private Object headUrl;
            private double balance;
            private CityBean city;

            public String getId() {
                return id;
            }

            public String getUserName() {
                return userName;
            }

            public String getRealName() {
                return realName;
            }

            public String getFzName() {
                return fzName;
            }

            public String getMobile() {
                return mobile;
            }

            public String getDistName() {
                return distName;
            }

            public Object getHeadUrl() {
                return headUrl;
            }

            public double getBalance() {
                return balance;
            }

            public CityBean getCity() {
                return city;
            }

            /**
             * Serializable because DataBean is and holds a CityBean; a non-serializable field
             * would make Java serialization of the record fail.
             */
            public static class CityBean implements Serializable {

                private String id;

                public String getId() {
                    return id;
                }
            }
        }
    }
}
