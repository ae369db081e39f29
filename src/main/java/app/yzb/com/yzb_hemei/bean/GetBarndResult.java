package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.util.List;

/**
 * Reply listing brands (merchants) to choose from, a page at a time: each with its merchant name,
 * brand name, logo and main category; the choice flag is kept by the client.
 */
public class GetBarndResult extends GsonBaseProtocol {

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
            private String brandName;
            private String logoUrl;
            private CategoryBean category;
            private boolean choice;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public CategoryBean getCategory() {
                return category;
            }

            public boolean isChoice() {
                return choice;
            }

            public void setChoice(boolean choice) {
                this.choice = choice;
            }

            /** The brand's first-level material category. */
            public static class CategoryBean {

                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
