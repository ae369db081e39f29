package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

/**
 * Reply of one material's details, read when a scanned material is added to a bill: its id, its
 * detail page address and the names of its four category levels.
 */
public class CodeMaterialsResult extends GsonBaseProtocol {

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

            private String id;
            private String url;
            private CategoryBean categorya;
            private CategoryBean categoryb;
            private CategoryBean categoryc;
            private CategoryBean categoryd;

            public String getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }

            public CategoryBean getCategorya() {
                return categorya;
            }

            public CategoryBean getCategoryb() {
                return categoryb;
            }

            public CategoryBean getCategoryc() {
                return categoryc;
            }

            public CategoryBean getCategoryd() {
                return categoryd;
            }

            /** A category level of the material. */
            public static class CategoryBean {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
