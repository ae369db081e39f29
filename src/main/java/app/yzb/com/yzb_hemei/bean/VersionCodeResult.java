package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

/**
 * The newest version of the app on the server: its name, the update text, where to download it,
 * and whether the update is required (1) or not (0).
 */
public class VersionCodeResult extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            private String ver;
            private String info;
            private String downloadurl;
            private int isrequired;

            public String getVer() {
                return ver;
            }

            public String getInfo() {
                return info;
            }

            public String getDownloadurl() {
                return downloadurl;
            }

            public int getIsrequired() {
                return isrequired;
            }
        }
    }
}
