/*
 * Parsed reply exposing the materials as a list at getBody().getData(); the list stays null rather
 * than empty when the reply omits it, so check before iterating. Each entry is Serializable and
 * can be passed between screens.
 */
package supplier.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the supplier's material list that can be added to a purchase order.
 */
public class PurchaseMaterialsBean extends GsonBaseProtocol {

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
         * One material: id, name, picture, brand, unit and specification names, cost (settlement)
         * price and the platform's sale price.
         */
        public static class DataBean implements Serializable {

            private String id;
            private String name;
            private String imageUrl;
            private String merchantBrandName;
            /**
             * The unit arrives here as display text, unlike Materials, which carries a numeric
             * unitType index.
             */
            private String unitTypeName;
            private String yzbSpecificationName;
            /**
             * Both prices are primitive doubles, so a missing price reads as 0.0 and cannot be
             * told apart from a real zero price.
             */
            private double priceCost;
            private double priceSupply;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getMerchantBrandName() {
                return merchantBrandName;
            }

            public String getUnitTypeName() {
                return unitTypeName;
            }

            public String getYzbSpecificationName() {
                return yzbSpecificationName;
            }

            public double getPriceCost() {
                return priceCost;
            }

            public double getPriceSupply() {
                return priceSupply;
            }
        }
    }
}
