/*
 * A read-only reply: the body wraps a list of staff entries, reached through getBody().getData(),
 * and no type here has a setter.
 */
package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/** One page of the store's staff list. */
public class StaffBean extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        /**
         * getData returns this list itself, not a copy, and it is null until filled.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * A staff member: names, job (999 for the manager), mobile, sex (1 for male) and head image
         * path.
         */
        public static class DataBean implements Serializable {

            private String realName;
            private String userName;
            /**
             * Unset ints read 0, which matches neither the manager code nor the male code. A test
             * for those values therefore treats a missing job or sex as neither.
             */
            private int jobType;
            private String mobile;
            private int sex;
            private String headUrl;

            public String getRealName() {
                return realName;
            }

            public String getUserName() {
                return userName;
            }

            public int getJobType() {
                return jobType;
            }

            public String getMobile() {
                return mobile;
            }

            public int getSex() {
                return sex;
            }

            public String getHeadUrl() {
                return headUrl;
            }
        }
    }
}
