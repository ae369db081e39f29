/*
 * Models the reply as VROrderBean to BodyBean to a list of DataBean, each with a list of
 * PackageListBean lines; a line points to one CategoryBean and one MaterialsBean, which in turn
 * carries a MerchantBean and a CategorysBean. Every nested class implements Serializable, so the
 * whole tree below the body can be written out with standard Java serialization. Apart from
 * setPrice, which replaces a line's price after parsing, the tree is only read here.
 */
package app.yzb.com.yzb_hemei.activity.vr.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a VR design's package order: per entry, the package lines (each with its category,
 * price, room type and chosen material). It travels to the order screens as an Intent extra.
 */
public class VROrderBean extends GsonBaseProtocol {

    /**
     * Stays null unless filled from outside the class; getBody returns it unchanged.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        /**
         * May be null as well as empty, so callers test both before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            private List<PackageListBean> packageList;

            public List<PackageListBean> getPackageList() {
                return packageList;
            }

            /**
             * One package line. packageType 3 is a custom material, 2 to 4 are added lines. The
             * price may come as text, a number or null, so it is kept untyped; roomType is text
             * such as "2.0".
             */
            public static class PackageListBean implements Serializable {

                private String id;
                private String name;
                /**
                 * A primitive int, so an absent type reads as 0, which falls outside the 2 to 4
                 * range of added lines.
                 */
                private int packageType;
                /**
                 * Callers must test the runtime type, for example instanceof String or Number,
                 * before reading it; for the bean to be serialized, the object stored here must
                 * itself be Serializable, or writing throws NotSerializableException.
                 */
                private Object price;
                /**
                 * Text equality with "2" is false for "2.0", so parse it as a number when
                 * comparing room types.
                 */
                private String roomType;
                /**
                 * Untyped like price, so the same Serializable rule applies to whatever object it
                 * holds.
                 */
                private Object materialsplus;
                private CategoryBean category;
                /**
                 * MaterialsBean is declared as a sibling class inside DataBean, not inside
                 * PackageListBean, though each line refers to one.
                 */
                private MaterialsBean materials;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public int getPackageType() {
                    return packageType;
                }

                public Object getPrice() {
                    return price;
                }

                /**
                 * Accepts any object, including null; keep the stored value Serializable so the
                 * line can still be written out.
                 */
                public void setPrice(Object price) {
                    this.price = price;
                }

                public String getRoomType() {
                    return roomType;
                }

                public Object getMaterialsplus() {
                    return materialsplus;
                }

                public CategoryBean getCategory() {
                    return category;
                }

                public MaterialsBean getMaterials() {
                    return materials;
                }

                public static class CategoryBean implements Serializable {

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

            /**
             * The material chosen for a package line, with its prices, its unit and type, its
             * supplier and its category. buyCount is in hundredths of a unit.
             */
            public static class MaterialsBean implements Serializable {

                private String id;
                private String name;
                private String imageUrl;
                private String url;
                /**
                 * Untyped, so it carries the same Serializable rule as price.
                 */
                private Object remarks;
                /**
                 * These int codes read as 0 when absent; isOneSell is an int flag, not a boolean.
                 */
                private int unitType;
                private int type;
                private int isOneSell;
                /**
                 * With hundredths of a unit, dividing by 100 gives the quantity: a stored 150.0
                 * means 1.5 units.
                 */
                private double buyCount;
                /**
                 * All prices are binary doubles, so sums such as 0.1 + 0.2 are not exact; round or
                 * format before showing or comparing totals.
                 */
                private double priceCustom;
                private double cusPrice;
                private double priceShow;
                private double priceCost;
                private double priceSell;
                private double plusPrice;
                private MerchantBean merchant;
                /**
                 * A separate class from PackageListBean's CategoryBean, although both carry only
                 * an id and a name.
                 */
                private CategorysBean categorys;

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

                public Object getRemarks() {
                    return remarks;
                }

                public int getUnitType() {
                    return unitType;
                }

                public int getType() {
                    return type;
                }

                public int getIsOneSell() {
                    return isOneSell;
                }

                public double getBuyCount() {
                    return buyCount;
                }

                public double getPriceCustom() {
                    return priceCustom;
                }

                public double getCusPrice() {
                    return cusPrice;
                }

                public double getPriceShow() {
                    return priceShow;
                }

                public double getPriceCost() {
                    return priceCost;
                }

                public double getPriceSell() {
                    return priceSell;
                }

                public double getPlusPrice() {
                    return plusPrice;
                }

                public MerchantBean getMerchant() {
                    return merchant;
                }

                public CategorysBean getCategorys() {
                    return categorys;
                }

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

                public static class CategorysBean implements Serializable {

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
}
