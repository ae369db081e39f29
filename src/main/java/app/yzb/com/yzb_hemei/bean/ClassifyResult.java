package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.util.List;

/**
 * Reply listing the material categories of one level (children of a given parent), each with
 * its id and name; the choice flag is kept by the client for the category dialogs.
 */
public class ClassifyResult extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String id;
            private String name;
            private boolean choice;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isChoice() {
                return choice;
            }

            public void setChoice(boolean choice) {
                this.choice = choice;
            }
        }
    }
}
