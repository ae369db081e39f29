/*
 * Holds the reply for one material. Gson fills body, its single data record and the nested
 * merchant, category and specification objects by reflection on field names, since no class here
 * has setters. Callers walk getBody().getData() and only read values, and each link in that chain
 * may be null when the reply lacks the key. Primitive fields read 0 or false when their key is
 * absent or null; String, Object and nested-bean fields read null. The nested classes implement
 * Serializable, so a BodyBean or DataBean can be put into an Intent.
 */
package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;

/**
 * Full record of one catalogue material, as an order screen copies it into a cart line. Fields the
 * server may leave empty or send in more than one form are kept as Object.
 */
public class MaterialDetailsResult extends GsonBaseProtocol {

    /**
     * Null when the reply has no body key, so check it before calling getData.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        /**
         * A single record, not a list, and null when the reply carries no data key.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            private String id;
            private String name;
            private String no;
            private String imageUrl;
            private String images;
            private String url;
            /**
             * Gson gives each Object field whatever JSON type arrived: a String for text, a Double
             * for any number, a Map for an object, a List for an array, and null for null or
             * absence. Test with instanceof before casting.
             */
            private Object intro;
            private String content;
            private String keywords;
            private String city;
            private String store;
            private int type;
            private int unitType;
            private int isOneSell;
            private int isCheck;
            private int isSelect;
            private int ishide;
            private int sort;
            private int sortType;
            /**
             * Because status is an Object, a numeric status such as 1 arrives as the Double 1.0,
             * never as an Integer. Compare it through Number.intValue rather than with equals on
             * an Integer.
             */
            private Object status;
            private double weight;
            private String sizeType;
            private int count;
            /**
             * The plain prices are doubles and read 0.0 when their key is missing, so 0.0 cannot
             * tell a zero price from an absent one.
             */
            private double price;
            private double priceShow;
            private double priceCustom;
            /**
             * Unlike the double prices, priceCost and priceSell are Object. A number such as 35
             * arrives as the Double 35.0, and a missing price stays null rather than 0.0.
             */
            private Object priceCost;
            private Object priceSell;
            private double plusPrice;
            private double beginPriceShow;
            private double endPriceShow;
            private double zdyPriceAdd;
            /**
             * The flat merchantId and merchantBrandName sit beside the nested merchant object.
             * They are read separately, and nothing here keeps the two in step.
             */
            private String merchantId;
            private String merchantBrandName;
            private MerchantBean merchant;
            /**
             * Four category levels, a to d, each carrying only an id. Any level may be null when
             * its key is absent.
             */
            private CategoryaBean categorya;
            private CategorybBean categoryb;
            private CategorycBean categoryc;
            private CategorydBean categoryd;
            private YzbSpecificationBean yzbSpecification;
            private String yzbSpecificationName;
            private Object remarks;
            /**
             * Gson matches the JSON key isNewRecord to this field by name, not through the getter
             * isIsNewRecord.
             */
            private boolean isNewRecord;
            /**
             * createDate is Object while updateDate is String. A numeric timestamp in createDate
             * therefore arrives as a Double, whereas a number sent for updateDate is read as its
             * text.
             */
            private Object createDate;
            private String updateDate;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getNo() {
                return no;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getImages() {
                return images;
            }

            public String getUrl() {
                return url;
            }

            public Object getIntro() {
                return intro;
            }

            public String getContent() {
                return content;
            }

            public String getKeywords() {
                return keywords;
            }

            public String getCity() {
                return city;
            }

            public String getStore() {
                return store;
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

            public int getIsCheck() {
                return isCheck;
            }

            public int getIsSelect() {
                return isSelect;
            }

            public int getIshide() {
                return ishide;
            }

            public int getSort() {
                return sort;
            }

            public int getSortType() {
                return sortType;
            }

            public Object getStatus() {
                return status;
            }

            public double getWeight() {
                return weight;
            }

            public String getSizeType() {
                return sizeType;
            }

            public int getCount() {
                return count;
            }

            public double getPrice() {
                return price;
            }

            public double getPriceShow() {
                return priceShow;
            }

            public double getPriceCustom() {
                return priceCustom;
            }

            public Object getPriceCost() {
                return priceCost;
            }

            public Object getPriceSell() {
                return priceSell;
            }

            public double getPlusPrice() {
                return plusPrice;
            }

            public double getBeginPriceShow() {
                return beginPriceShow;
            }

            public double getEndPriceShow() {
                return endPriceShow;
            }

            public double getZdyPriceAdd() {
                return zdyPriceAdd;
            }

            public String getMerchantId() {
                return merchantId;
            }

            public String getMerchantBrandName() {
                return merchantBrandName;
            }

            public MerchantBean getMerchant() {
                return merchant;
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

            public CategorydBean getCategoryd() {
                return categoryd;
            }

            public YzbSpecificationBean getYzbSpecification() {
                return yzbSpecification;
            }

            public String getYzbSpecificationName() {
                return yzbSpecificationName;
            }

            public Object getRemarks() {
                return remarks;
            }

            public boolean isIsNewRecord() {
                return isNewRecord;
            }

            public Object getCreateDate() {
                return createDate;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            /**
             * The nested merchant holds its own id and brandName. These may be absent even when
             * the flat merchant fields are filled, and the reverse is also possible.
             */
            public static class MerchantBean implements Serializable {

                private String id;
                private String brandName;

                public String getId() {
                    return id;
                }

                public String getBrandName() {
                    return brandName;
                }
            }

            public static class CategoryaBean implements Serializable {

                private String id;

                public String getId() {
                    return id;
                }
            }

            public static class CategorybBean implements Serializable {

                private String id;

                public String getId() {
                    return id;
                }
            }

            public static class CategorycBean implements Serializable {

                private String id;

                public String getId() {
                    return id;
                }
            }

            public static class CategorydBean implements Serializable {

                private String id;

                public String getId() {
                    return id;
                }
            }

            /**
             * The specification has a String id but an Object name. Read the name with instanceof,
             * or with String.valueOf, keeping in mind that String.valueOf turns null into the text
             * "null".
             */
            public static class YzbSpecificationBean implements Serializable {

                private String id;
                private Object name;

                public String getId() {
                    return id;
                }

                public Object getName() {
                    return name;
                }
            }
        }
    }
}
