package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * Reply listing the account's customers, a page at a time. A customer is handed to the edit
 * screen and to the new-site screen as an Intent extra.
 */
public class CustomerResult extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /** One customer: name, phone, sex (1 man, 2 woman, 0 undisclosed), head picture and notes. */
        public static class DataBean implements Serializable {

            private String id;
            private String realName;
            private String mobile;
            private int sex;
            private String headUrl;
            private String birthday;
            private String qq;
            private String intro;

            public String getId() {
                return id;
            }

            public String getRealName() {
                return realName;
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

            public String getBirthday() {
                return birthday;
            }

            public String getQq() {
                return qq;
            }

            public String getIntro() {
                return intro;
            }
        }
    }
}
