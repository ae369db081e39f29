/*
 * Holds the lines of a cart. Gson fills body, its data list and each line's nested materials or
 * service bean by reflection, and the setters let screens build lines and nested beans by hand. A
 * line's type points to which nested bean to read, but nothing here keeps the other one null, so
 * check the chosen bean for null. Beside the server fields, the beans carry client state that
 * screens change after parsing: add on the line, num, choice, choiceTwo and show on materials, and
 * num, choice and show on service. Every class below body is Serializable, so groups of lines can
 * go into an Intent.
 */
package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * Shopping cart reply: one entry per material or service line in the cart. The order screens also
 * build entries of their own (buy now, plan editing, added lines) and pass groups of them in an
 * Intent.
 */
public class NewCarListResult extends GsonBaseProtocol {

    /**
     * Has no setter, so only Gson fills it, and it is null when the reply lacks body.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        /**
         * Returned without copying, so adding or removing lines through this list changes the
         * reply itself. Null when data is absent.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One cart line: its id, its kind (type 1 material, 2 service), the material or the
         * service, the count in hundredths (buyCount), and the client's added flag.
         */
        public static class DataBean implements Serializable {

            /**
             * A hand-built line carries whatever setId was given, which may be null, so code that
             * sends ids back must check it.
             */
            private String id;
            /**
             * An int that reads 0 when the key is absent, which matches neither kind, so readers
             * should treat 0 as unknown.
             */
            private int type;
            /**
             * Separate from the materials bean's own type, which is an Object. This class does not
             * keep the two equal.
             */
            private int materialsType;
            /**
             * A float stores whole numbers exactly up to 16777216, so a count of 150 is held
             * exactly and 150 / 100f gives exactly 1.5. Repeated steps of 0.01 or 0.1, though, are
             * not exact in float and build up error.
             */
            private float buyCount;
            private int isOneSell;
            /**
             * Matched to the JSON key isNewRecord by field name, and accessed through
             * isIsNewRecord and setIsNewRecord.
             */
            private boolean isNewRecord;
            /**
             * createDate and delFlag are Strings, so a number sent for either is read as its text.
             */
            private String createDate;
            private String delFlag;
            /**
             * An Object, so a text remark arrives as a String, a number as a Double, and a missing
             * remark as null.
             */
            private Object remarks;
            /**
             * A client-side flag, false on parsed lines unless the JSON carries an add key.
             */
            private boolean add;
            /**
             * Either nested bean may be null on a parsed line, and on a hand-built line it stays
             * null until setMaterials or setService is called.
             */
            private MaterialsBean materials;
            private ServiceBean service;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getMaterialsType() {
                return materialsType;
            }

            public void setMaterialsType(int materialsType) {
                this.materialsType = materialsType;
            }

            public float getBuyCount() {
                return buyCount;
            }

            /**
             * Stores the value as given, with no rounding and no check for negatives or zero.
             */
            public void setBuyCount(float buyCount) {
                this.buyCount = buyCount;
            }

            public int getIsOneSell() {
                return isOneSell;
            }

            public void setIsOneSell(int isOneSell) {
                this.isOneSell = isOneSell;
            }

            public boolean isIsNewRecord() {
                return isNewRecord;
            }

            public void setIsNewRecord(boolean isNewRecord) {
                this.isNewRecord = isNewRecord;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(String delFlag) {
                this.delFlag = delFlag;
            }

            public Object getRemarks() {
                return remarks;
            }

            public void setRemarks(Object remarks) {
                this.remarks = remarks;
            }

            public boolean isAdd() {
                return add;
            }

            public void setAdd(boolean add) {
                this.add = add;
            }

            public MaterialsBean getMaterials() {
                return materials;
            }

            public void setMaterials(MaterialsBean materials) {
                this.materials = materials;
            }

            public ServiceBean getService() {
                return service;
            }

            public void setService(ServiceBean service) {
                this.service = service;
            }

            /**
             * The material of a cart line, with the client's state: its count (num), whether it is
             * chosen, and whether its panel is open.
             */
            public static class MaterialsBean implements Serializable {

                private String id;
                private String name;
                private String no;
                private String imageUrl;
                private String url;
                private String images;
                /**
                 * intro is a String here but an Object in MaterialDetailsResult. Copying from
                 * there needs a cast or String.valueOf, and the latter turns null into the text
                 * "null".
                 */
                private String intro;
                private String content;
                private String keywords;
                private String city;
                private String store;
                /**
                 * type is an Object here while the line's type is an int, so a numeric value
                 * arrives as a Double: 1 becomes 1.0, and type.equals(1) is false. Compare with
                 * ((Number) type).intValue() instead.
                 */
                private Object type;
                private int unitType;
                private int isOneSell;
                private int isCheck;
                private int isSelect;
                private int ishide;
                private int sort;
                private int sortType;
                /**
                 * A boxed Integer, so an absent status stays null, and unboxing it into an int
                 * throws NullPointerException.
                 */
                private Integer status;
                private double weight;
                private String sizeType;
                /**
                 * count comes from the reply, while num is a separate float that screens set.
                 * Nothing here links the two.
                 */
                private int count;
                /**
                 * A primitive float that starts at 0.0 on every parsed or new bean and can never
                 * be null, unlike ServiceBean.num.
                 */
                private float num;
                private double price;
                private double priceShow;
                private double priceCustom;
                /**
                 * priceCost and priceSell are boxed Double while the other prices are double. A
                 * missing value stays null here but reads 0.0 in the double fields, so null-check
                 * these two before doing arithmetic.
                 */
                private Double priceCost;
                private Double priceSell;
                private double plusPrice;
                private double beginPriceShow;
                private double endPriceShow;
                private double zdyPriceAdd;
                private String merchantBrandName;
                /**
                 * An Object here but a String in the other material records. A numeric id arrives
                 * as a Double, so 7 becomes 7.0.
                 */
                private Object merchantId;
                /**
                 * Both merchant fields have the same type, but only merchant has a setter.
                 * merchants has only a getter, so hand-built beans always leave it null.
                 */
                private MerchantBean merchant;
                private MerchantBean merchants;
                /**
                 * An Object, unlike the String category in MaterialPlusResult, so copying between
                 * the two needs a cast or String.valueOf.
                 */
                private Object category;
                private CategoryaBean categorya;
                private CategorybBean categoryb;
                private CategorycBean categoryc;
                private CategorydBean categoryd;
                private YzbSpecificationBean yzbSpecification;
                /**
                 * A flat name kept beside yzbSpecification.name. The two are set separately and
                 * not kept in step.
                 */
                private String yzbSpecificationName;
                private Object remarks;
                private boolean isNewRecord;
                /**
                 * A String here but an Object in MaterialDetailsResult, so a Double timestamp
                 * copied across must be converted to text first.
                 */
                private String createDate;
                private String updateBy;
                private String updateDate;
                /**
                 * choice and choiceTwo are independent selection marks, and setting one leaves the
                 * other unchanged.
                 */
                private boolean choice;
                private boolean choiceTwo;
                /**
                 * Client-side open state of the line's panel, false until set.
                 */
                private boolean show;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getNo() {
                    return no;
                }

                public void setNo(String no) {
                    this.no = no;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getImages() {
                    return images;
                }

                public void setImages(String images) {
                    this.images = images;
                }

                public String getIntro() {
                    return intro;
                }

                public void setIntro(String intro) {
                    this.intro = intro;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getKeywords() {
                    return keywords;
                }

                public void setKeywords(String keywords) {
                    this.keywords = keywords;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getStore() {
                    return store;
                }

                public void setStore(String store) {
                    this.store = store;
                }

                public Object getType() {
                    return type;
                }

                public void setType(Object type) {
                    this.type = type;
                }

                public int getUnitType() {
                    return unitType;
                }

                public void setUnitType(int unitType) {
                    this.unitType = unitType;
                }

                public int getIsOneSell() {
                    return isOneSell;
                }

                public void setIsOneSell(int isOneSell) {
                    this.isOneSell = isOneSell;
                }

                public int getIsCheck() {
                    return isCheck;
                }

                public void setIsCheck(int isCheck) {
                    this.isCheck = isCheck;
                }

                public int getIsSelect() {
                    return isSelect;
                }

                public void setIsSelect(int isSelect) {
                    this.isSelect = isSelect;
                }

                public int getIshide() {
                    return ishide;
                }

                public void setIshide(int ishide) {
                    this.ishide = ishide;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public int getSortType() {
                    return sortType;
                }

                public void setSortType(int sortType) {
                    this.sortType = sortType;
                }

                public Integer getStatus() {
                    return status;
                }

                public void setStatus(Integer status) {
                    this.status = status;
                }

                public double getWeight() {
                    return weight;
                }

                public void setWeight(double weight) {
                    this.weight = weight;
                }

                public String getSizeType() {
                    return sizeType;
                }

                public void setSizeType(String sizeType) {
                    this.sizeType = sizeType;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public float getNum() {
                    return num;
                }

                public void setNum(float num) {
                    this.num = num;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public double getPriceShow() {
                    return priceShow;
                }

                public void setPriceShow(double priceShow) {
                    this.priceShow = priceShow;
                }

                public double getPriceCustom() {
                    return priceCustom;
                }

                public void setPriceCustom(double priceCustom) {
                    this.priceCustom = priceCustom;
                }

                public Double getPriceCost() {
                    return priceCost;
                }

                public void setPriceCost(Double priceCost) {
                    this.priceCost = priceCost;
                }

                public Double getPriceSell() {
                    return priceSell;
                }

                public void setPriceSell(Double priceSell) {
                    this.priceSell = priceSell;
                }

                public double getPlusPrice() {
                    return plusPrice;
                }

                public void setPlusPrice(double plusPrice) {
                    this.plusPrice = plusPrice;
                }

                public double getBeginPriceShow() {
                    return beginPriceShow;
                }

                public void setBeginPriceShow(double beginPriceShow) {
                    this.beginPriceShow = beginPriceShow;
                }

                public double getEndPriceShow() {
                    return endPriceShow;
                }

                public void setEndPriceShow(double endPriceShow) {
                    this.endPriceShow = endPriceShow;
                }

                public double getZdyPriceAdd() {
                    return zdyPriceAdd;
                }

                public void setZdyPriceAdd(double zdyPriceAdd) {
                    this.zdyPriceAdd = zdyPriceAdd;
                }

                public String getMerchantBrandName() {
                    return merchantBrandName;
                }

                public void setMerchantBrandName(String merchantBrandName) {
                    this.merchantBrandName = merchantBrandName;
                }

                public Object getMerchantId() {
                    return merchantId;
                }

                public void setMerchantId(Object merchantId) {
                    this.merchantId = merchantId;
                }

                public MerchantBean getMerchant() {
                    return merchant;
                }

                public void setMerchant(MerchantBean merchant) {
                    this.merchant = merchant;
                }

                public MerchantBean getMerchants() {
                    return merchants;
                }

                public Object getCategory() {
                    return category;
                }

                public void setCategory(Object category) {
                    this.category = category;
                }

                public CategoryaBean getCategorya() {
                    return categorya;
                }

                public void setCategorya(CategoryaBean categorya) {
                    this.categorya = categorya;
                }

                public CategorybBean getCategoryb() {
                    return categoryb;
                }

                public void setCategoryb(CategorybBean categoryb) {
                    this.categoryb = categoryb;
                }

                public CategorycBean getCategoryc() {
                    return categoryc;
                }

                public void setCategoryc(CategorycBean categoryc) {
                    this.categoryc = categoryc;
                }

                public CategorydBean getCategoryd() {
                    return categoryd;
                }

                public void setCategoryd(CategorydBean categoryd) {
                    this.categoryd = categoryd;
                }

                public YzbSpecificationBean getYzbSpecification() {
                    return yzbSpecification;
                }

                public void setYzbSpecification(YzbSpecificationBean yzbSpecification) {
                    this.yzbSpecification = yzbSpecification;
                }

                public String getYzbSpecificationName() {
                    return yzbSpecificationName;
                }

                public void setYzbSpecificationName(String yzbSpecificationName) {
                    this.yzbSpecificationName = yzbSpecificationName;
                }

                public Object getRemarks() {
                    return remarks;
                }

                public void setRemarks(Object remarks) {
                    this.remarks = remarks;
                }

                public boolean isIsNewRecord() {
                    return isNewRecord;
                }

                public void setIsNewRecord(boolean isNewRecord) {
                    this.isNewRecord = isNewRecord;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }

                public String getUpdateBy() {
                    return updateBy;
                }

                public void setUpdateBy(String updateBy) {
                    this.updateBy = updateBy;
                }

                public String getUpdateDate() {
                    return updateDate;
                }

                public void setUpdateDate(String updateDate) {
                    this.updateDate = updateDate;
                }

                public boolean isChoice() {
                    return choice;
                }

                public void setChoice(boolean choice) {
                    this.choice = choice;
                }

                public boolean isChoiceTwo() {
                    return choiceTwo;
                }

                public void setChoiceTwo(boolean choiceTwo) {
                    this.choiceTwo = choiceTwo;
                }

                public boolean isShow() {
                    return show;
                }

                public void setShow(boolean show) {
                    this.show = show;
                }

                /** Same flag as setIsNewRecord. */
                public void setNewRecord(boolean newRecord) {
                    this.isNewRecord = newRecord;
                }

                /**
                 * Serves as the type of both merchant and merchants. brandName may be set by hand
                 * to mirror merchantBrandName, but nothing here does so automatically.
                 */
                public static class MerchantBean implements Serializable {

                    private String id;
                    private String brandName;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getBrandName() {
                        return brandName;
                    }

                    public void setBrandName(String brandName) {
                        this.brandName = brandName;
                    }
                }

                /**
                 * Each category level holds one String id with a setter, so a line can be built
                 * from another material record's category ids.
                 */
                public static class CategoryaBean implements Serializable {

                    private String id;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }
                }

                public static class CategorybBean implements Serializable {

                    private String id;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }
                }

                public static class CategorycBean implements Serializable {

                    private String id;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }
                }

                public static class CategorydBean implements Serializable {

                    private String id;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }
                }

                /**
                 * Holds the specification's id and name. The material's yzbSpecificationName is a
                 * separate copy that this class does not update.
                 */
                public static class YzbSpecificationBean implements Serializable {

                    private String id;
                    private String name;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }

            /**
             * The service of a cart line, with the client's state: its count (num), whether it is
             * chosen, and whether its panel is open.
             */
            public static class ServiceBean implements Serializable {

                private String id;
                private String name;
                private String intro;
                private Object remarks;
                /**
                 * type, unitType, category, sortType and roomType are int codes that read 0 when
                 * missing. A fractional value such as 2.5 makes Gson reject the whole reply.
                 */
                private int type;
                private int unitType;
                private int category;
                private int sortType;
                private int roomType;
                /**
                 * An int, unlike the double cusPrice in MaterialPlusResult. A price with cents
                 * such as 12.5 fails the parse, and a cast from that double truncates 12.5 to 12.
                 */
                private int cusPrice;
                /**
                 * A boxed Float that starts at 0f because both new and Gson use the no-argument
                 * constructor here. A JSON null or setNum(null) makes it null, and unboxing it
                 * then throws.
                 */
                private Float num = 0f;
                /**
                 * count comes from the reply and is separate from num.
                 */
                private int count;
                /**
                 * Matched to the JSON key isNewRecord by field name. Unlike MaterialsBean, this
                 * class has no setNewRecord alias.
                 */
                private boolean isNewRecord;
                private String createBy;
                private String createDate;
                private String updateBy;
                private String updateDate;
                /**
                 * Kept as text, so a numeric value from the server is read as its digits.
                 */
                private String delFlag;
                /**
                 * Selection mark for the service, independent of the material's choice and
                 * choiceTwo.
                 */
                private boolean choice;
                /**
                 * Client-side open state of the service's panel, false until set.
                 */
                private boolean show;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getIntro() {
                    return intro;
                }

                public void setIntro(String intro) {
                    this.intro = intro;
                }

                public Object getRemarks() {
                    return remarks;
                }

                public void setRemarks(Object remarks) {
                    this.remarks = remarks;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getUnitType() {
                    return unitType;
                }

                public void setUnitType(int unitType) {
                    this.unitType = unitType;
                }

                public int getCategory() {
                    return category;
                }

                public void setCategory(int category) {
                    this.category = category;
                }

                public int getSortType() {
                    return sortType;
                }

                public void setSortType(int sortType) {
                    this.sortType = sortType;
                }

                public int getRoomType() {
                    return roomType;
                }

                public void setRoomType(int roomType) {
                    this.roomType = roomType;
                }

                public int getCusPrice() {
                    return cusPrice;
                }

                public void setCusPrice(int cusPrice) {
                    this.cusPrice = cusPrice;
                }

                public Float getNum() {
                    return num;
                }

                /**
                 * Accepts null, after which callers that unbox getNum throw NullPointerException.
                 */
                public void setNum(Float num) {
                    this.num = num;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public boolean isIsNewRecord() {
                    return isNewRecord;
                }

                public void setIsNewRecord(boolean isNewRecord) {
                    this.isNewRecord = isNewRecord;
                }

                public String getCreateBy() {
                    return createBy;
                }

                public void setCreateBy(String createBy) {
                    this.createBy = createBy;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }

                public String getUpdateBy() {
                    return updateBy;
                }

                public void setUpdateBy(String updateBy) {
                    this.updateBy = updateBy;
                }

                public String getUpdateDate() {
                    return updateDate;
                }

                public void setUpdateDate(String updateDate) {
                    this.updateDate = updateDate;
                }

                public String getDelFlag() {
                    return delFlag;
                }

                public void setDelFlag(String delFlag) {
                    this.delFlag = delFlag;
                }

                public boolean isChoice() {
                    return choice;
                }

                public void setChoice(boolean choice) {
                    this.choice = choice;
                }

                public boolean isShow() {
                    return show;
                }

                public void setShow(boolean show) {
                    this.show = show;
                }
            }
        }
    }
}
