package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * Reply listing brands (merchants): the home page's logo banner, the brand hall and the brand
 * filters of the material screens. Each brand has its id, name, logo and first-level category;
 * the choice flag is kept by the client for the filter lists. The brand hall indexes the brands
 * by brand name.
 */
public class BannerResultBean extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements IndexableEntity {

            private String id;
            private String brandName;
            private String logoUrl;
            private CategoryaBean categorya;
            private boolean choice;

            public String getId() {
                return id;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public CategoryaBean getCategorya() {
                return categorya;
            }

            @Override
            public String getFieldIndexBy() {
                return brandName;
            }

            public boolean isChoice() {
                return choice;
            }

            public void setChoice(boolean choice) {
                this.choice = choice;
            }

            /** The brand's first-level category. */
            public static class CategoryaBean {

                private String id;

                public String getId() {
                    return id;
                }
            }
        }
    }
}
