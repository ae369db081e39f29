package app.yzb.com.yzb_hemei.fragment.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a level of material categories: each category with its id, name and the
 * specification group it uses.
 */
public class MaterialClassifyBean extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One category. The screens also make entries of their own (an "all" or "无" entry at the
         * head of a list), and mark the chosen one with the choice flag, which the server does
         * not send.
         */
        public static class DataBean implements Serializable {

            private String id;
            private String name;
            private SpecificationBean specification;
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

            public SpecificationBean getSpecification() {
                return specification;
            }

            public boolean isChoice() {
                return choice;
            }

            public void setChoice(boolean choice) {
                this.choice = choice;
            }

            public static class SpecificationBean implements Serializable {

                private String id;

                public String getId() {
                    return id;
                }
            }
        }
    }
}
