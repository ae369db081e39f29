/*
 * Models a nested reply: the body holds a list of rooms, each room holds package items and
 * services, and each package item points to one category and one chosen material with its own
 * categories and specification. Callers walk it top-down through the getters, from body to room to
 * item to material. The one write path is setPrice on a package item, so every other field keeps
 * the value it was filled with. Every nested type is Serializable, so the whole tree can be
 * serialized as long as the Object-typed fields hold serializable values.
 */
package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * Details of a saved order, room by room, for editing it: each room's package items (with the
 * material chosen for each) and its services. Counts come in hundredths (buyCount 150 is 1.5).
 */
public class PlanOrderDetailsResult extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        /**
         * getData returns this list itself, not a copy, so one caller's edits are seen by every
         * reader of this body; it is null until filled.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /** One room of the order. */
        public static class DataBean implements Serializable {

            /**
             * A room's two lists are independent: either may be null or empty while the other has
             * entries, so code that totals a room checks each one.
             */
            private List<PackageListBean> packageList;
            private List<ServiceListBean> serviceList;

            public List<PackageListBean> getPackageList() {
                return packageList;
            }

            public List<ServiceListBean> getServiceList() {
                return serviceList;
            }

            /**
             * A package item of the room: its id, name, type (3 for a material made for the order),
             * price as text, category, room type and the material chosen.
             */
            public static class PackageListBean implements Serializable {

                private String id;
                private String name;
                /**
                 * packageType and roomType are ints, so an unset value reads 0 and cannot be told
                 * apart from a real 0.
                 */
                private int packageType;
                /**
                 * The price is kept as text, so summing it needs parsing. Double.parseDouble
                 * throws NumberFormatException on blank or non-numeric text and
                 * NullPointerException on null.
                 */
                private String price;
                private int roomType;
                /**
                 * Typed as Object, so its runtime shape is whatever was parsed into it. Check it
                 * with instanceof before casting.
                 */
                private Object materialsplus;
                private CategoryBean category;
                /**
                 * The chosen material is null when none is set, so code that reads its prices or
                 * counts checks it first.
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

                public String getPrice() {
                    return price;
                }

                /**
                 * Lets a caller replace the item's text price in place. The change is seen by
                 * every holder of this same object.
                 */
                public void setPrice(String price) {
                    this.price = price;
                }

                public int getRoomType() {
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

                /**
                 * The package item's own category, separate from the material's categories below;
                 * only its id and name are kept.
                 */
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

                /**
                 * The material chosen for the item. categoryb and categoryc may come as a bare id;
                 * categorys is the material's own category.
                 */
                public static class MaterialsBean implements Serializable {

                    private String id;
                    private String name;
                    private String imageUrl;
                    private String url;
                    private String store;
                    private int type;
                    private int unitType;
                    /**
                     * isOneSell is an int flag, not a boolean, so it is tested against a number;
                     * unset, it reads 0.
                     */
                    private int isOneSell;
                    /**
                     * An int in hundredths: 275 means 2.75. Divide by 100.0, because 275 / 100 in
                     * int arithmetic gives 2.
                     */
                    private int buyCount;
                    /**
                     * These six money values are doubles that stay 0.0 when unset, so a zero price
                     * looks the same as a missing one. Being binary floating point, 0.1 + 0.2 sums
                     * to 0.30000000000000004, so round before showing totals.
                     */
                    private double priceShow;
                    private double priceCost;
                    private double priceSell;
                    private double priceCustom;
                    private double cusPrice;
                    private double plusPrice;
                    private String merchantId;
                    private String merchantBrandName;
                    /**
                     * remarks is an Object with no setter; its runtime type depends on what was
                     * parsed, so read it with instanceof.
                     */
                    private Object remarks;
                    private CategoryaBean categorya;
                    /**
                     * Because these two are Object, one field can hold a plain value or a
                     * structured one. A cast without an instanceof test throws ClassCastException
                     * when the shape differs.
                     */
                    private Object categoryb;
                    private Object categoryc;
                    private CategorysBean categorys;
                    /**
                     * The specification is null when the material has none, so check it before
                     * reading its name.
                     */
                    private YzbSpecificationBean yzbSpecification;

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

                    public int getBuyCount() {
                        return buyCount;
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

                    public double getPriceCustom() {
                        return priceCustom;
                    }

                    public double getCusPrice() {
                        return cusPrice;
                    }

                    public double getPlusPrice() {
                        return plusPrice;
                    }

                    public String getMerchantId() {
                        return merchantId;
                    }

                    public String getMerchantBrandName() {
                        return merchantBrandName;
                    }

                    public Object getRemarks() {
                        return remarks;
                    }

                    public CategoryaBean getCategorya() {
                        return categorya;
                    }

                    public Object getCategoryb() {
                        return categoryb;
                    }

                    public Object getCategoryc() {
                        return categoryc;
                    }

                    public CategorysBean getCategorys() {
                        return categorys;
                    }

                    public YzbSpecificationBean getYzbSpecification() {
                        return yzbSpecification;
                    }

                    public static class CategoryaBean implements Serializable {

                        private String id;

                        public String getId() {
                            return id;
                        }
                    }

                    public static class CategorysBean implements Serializable {

                        private String id;
                        private String name;
                        /**
                         * Only the parent's id is kept, so finding the parent category's name
                         * needs a separate lookup.
                         */
                        private String parentId;

                        public String getId() {
                            return id;
                        }

                        public String getName() {
                            return name;
                        }

                        public String getParentId() {
                            return parentId;
                        }
                    }

                    public static class YzbSpecificationBean implements Serializable {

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

            /**
             * A service of the room, with its count in hundredths (buyCount) and its service type
             * as text.
             */
            public static class ServiceListBean implements Serializable {

                private String id;
                private String name;
                private String intro;
                private Object remarks;
                private int type;
                /**
                 * Text, unlike type and unitType, which are ints, so comparisons use equals rather
                 * than ==.
                 */
                private String serviceType;
                private int unitType;
                private int category;
                private int roomType;
                /**
                 * An int ordering key. The list keeps the order it was filled in, and nothing here
                 * sorts by this field.
                 */
                private int sort;
                private double cusPrice;
                /**
                 * Uses the same hundredths scale as the material's buyCount: 50 means 0.5 of the
                 * unit.
                 */
                private int buyCount;
                private boolean showCheck;
                private boolean isNewRecord;
                /**
                 * The audit fields and delFlag are plain strings, and the dates come as text, so
                 * ordering by date needs parsing first.
                 */
                private String createBy;
                private String createDate;
                private String updateBy;
                private String updateDate;
                private String delFlag;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getIntro() {
                    return intro;
                }

                public Object getRemarks() {
                    return remarks;
                }

                public int getType() {
                    return type;
                }

                public String getServiceType() {
                    return serviceType;
                }

                public int getUnitType() {
                    return unitType;
                }

                public int getCategory() {
                    return category;
                }

                public int getRoomType() {
                    return roomType;
                }

                public int getSort() {
                    return sort;
                }

                public double getCusPrice() {
                    return cusPrice;
                }

                public int getBuyCount() {
                    return buyCount;
                }

                public boolean isShowCheck() {
                    return showCheck;
                }

                /**
                 * The getter name repeats "is" because the field name itself starts with "is".
                 */
                public boolean isIsNewRecord() {
                    return isNewRecord;
                }

                public String getCreateBy() {
                    return createBy;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public String getUpdateBy() {
                    return updateBy;
                }

                public String getUpdateDate() {
                    return updateDate;
                }

                public String getDelFlag() {
                    return delFlag;
                }
            }
        }
    }
}
