package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * Integral detail reply of the account: one row per change of its points, with the time, what it
 * was for and the change shown as text.
 */
public class InterialsDeatilsResult extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            private String changeTime;
            private String changeDetail;
            private String changeValue;

            public String getChangeTime() {
                return changeTime;
            }

            public String getChangeDetail() {
                return changeDetail;
            }

            public String getChangeValue() {
                return changeValue;
            }
        }
    }
}
