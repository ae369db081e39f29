package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * Prices a store set for materials inside packages: one entry per package item, with the material,
 * the package item and the price as text.
 */
public class materialPriceResult extends GsonBaseProtocol {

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

            private String cusPrice;
            private String materialsId;
            private String packageId;

            public String getCusPrice() {
                return cusPrice;
            }

            public String getMaterialsId() {
                return materialsId;
            }

            public String getPackageId() {
                return packageId;
            }
        }
    }
}
