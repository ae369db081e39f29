/*
 * Holds a list reply of materials. Gson fills body and its data list by reflection, and callers
 * iterate getBody().getData(). Every value is read-only apart from choice, which setChoice lets a
 * screen change on an entry after parsing.
 */
package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/** Catalogue materials offered when an item of a free order is changed. */
public class MaterialListResult extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        /**
         * Null when the reply lacks data, while an empty JSON array gives an empty list, so
         * callers must handle both cases.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One material with its prices, unit and type codes, category levels, specification and
         * merchant, and the client's choice flag.
         */
        public static class DataBean implements Serializable {

            private String id;
            private String name;
            private String imageUrl;
            private String url;
            /**
             * type, unitType and isOneSell are int codes that read 0 when their key is absent. A
             * value with a fraction, such as 1.5, makes Gson throw and fails the parse of the
             * whole reply.
             */
            private int type;
            private int unitType;
            private int isOneSell;
            /**
             * All four prices are double here and read 0.0 when missing, unlike
             * MaterialDetailsResult, where priceSell and priceCost are Object and may be null.
             */
            private double priceCustom;
            private double priceSell;
            private double priceShow;
            private double priceCost;
            private String merchantId;
            private String merchantBrandName;
            private CategoryaBean categorya;
            private CategorybBean categoryb;
            private CategorycBean categoryc;
            private YzbSpecificationBean yzbSpecification;
            /**
             * False on every parsed entry unless the JSON has a choice key. setChoice is the only
             * setter in this class.
             */
            private boolean choice;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getUrl() {
                return url;
            }

            public int getType() {
                return type;
            }

            public int getUnitType() {
                return unitType;
            }

            public int getIsOneSell() {
                return isOneSell;
            }

            public double getPriceCustom() {
                return priceCustom;
            }

            public double getPriceSell() {
                return priceSell;
            }

            public double getPriceShow() {
                return priceShow;
            }

            public double getPriceCost() {
                return priceCost;
            }

            public String getMerchantId() {
                return merchantId;
            }

            public String getMerchantBrandName() {
                return merchantBrandName;
            }

            public CategoryaBean getCategorya() {
                return categorya;
            }

            public CategorybBean getCategoryb() {
                return categoryb;
            }

            public CategorycBean getCategoryc() {
                return categoryc;
            }

            public YzbSpecificationBean getYzbSpecification() {
                return yzbSpecification;
            }

            public boolean isChoice() {
                return choice;
            }

            public void setChoice(boolean choice) {
                this.choice = choice;
            }

            public static class CategoryaBean implements Serializable {

                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }

            public static class CategorybBean implements Serializable {

                /**
                 * The b and c level ids are Object while the a level id is a String. A numeric id
                 * 12 arrives as the Double 12.0, and String.valueOf turns it into "12.0", not
                 * "12", so convert with care before comparing against String ids.
                 */
                private Object id;
                private String name;

                public Object getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }

            public static class CategorycBean implements Serializable {

                private Object id;
                private String name;

                public Object getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }

            public static class YzbSpecificationBean implements Serializable {

                private String id;

                public String getId() {
                    return id;
                }
            }
        }
    }
}
