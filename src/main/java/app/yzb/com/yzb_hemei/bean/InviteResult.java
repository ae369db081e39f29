package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * Invite list reply: how many designers the account has coached, the points that earned it in all,
 * and one row per coached worker.
 */
public class InviteResult extends GsonBaseProtocol {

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

            private int countWorker;
            private int sumIntegral;
            private List<WorkerListBean> workerList;

            public int getCountWorker() {
                return countWorker;
            }

            public int getSumIntegral() {
                return sumIntegral;
            }

            public List<WorkerListBean> getWorkerList() {
                return workerList;
            }

            /**
             * A coached worker: when the link was made, the worker's name and the points it gave.
             */
            public static class WorkerListBean implements Serializable {

                private String createDate;
                private String realName;
                private int integration;

                public String getCreateDate() {
                    return createDate;
                }

                public String getRealName() {
                    return realName;
                }

                public int getIntegration() {
                    return integration;
                }
            }
        }
    }
}
