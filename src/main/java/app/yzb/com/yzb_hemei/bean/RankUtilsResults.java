package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;

/** City ranking of the account: its place, and how many points it lacks to pass the one above. */
public class RankUtilsResults extends GsonBaseProtocol {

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

            private int rank;
            private int integration;

            public int getRank() {
                return rank;
            }

            public int getIntegration() {
                return integration;
            }
        }
    }
}
