/*
 * A material record filled by Gson from list or detail replies, with nested beans for the
 * merchant, three category levels and the specification. Gson matches fields by name, so a field
 * missing from the reply keeps its default: null for objects, 0 for numbers and false for flags.
 * The record and every nested class are Serializable, so the whole tree can be written into an
 * Intent extra or an event.
 */
package app.yzb.com.yzb_hemei.bean;

import java.io.Serializable;

/**
 * One material as the material lists and the material details reply give it: its names, prices
 * (market, custom, cost, supply, sell, and the package's extra price), unit and type, brand and
 * merchant, category levels, specification and detail page. It is handed between screens in
 * Intent extras and events; the save and choice flags are kept by the client.
 */
public class DataBean implements Serializable {

    private String id;
    private String name;
    private String imageUrl;
    private String url;
    private String remarks;
    private String merchantId;
    private String merchantBrandName;
    private String city;
    private String store;
    /**
     * The dates are typed as Object, so they hold whatever JSON shape Gson meets, with no date
     * parsing applied.
     */
    private Object createDate;
    private Object updateDate;
    /**
     * These int fields are codes carried as the reply sends them. Labels for codes such as the
     * unit come from the base-info dictionaries.
     */
    private int type;
    private int unitType;
    private int isOneSell;
    private int count;
    private int sortType;
    /**
     * The prices are doubles, so sums carry binary rounding: adding 0.1 and 0.2 yields
     * 0.30000000000000004, not 0.3.
     */
    private double priceShow;
    private double priceCustom;
    private double priceCost;
    private double priceSupply;
    private double priceSell;
    private double cusPrice;
    /**
     * Each nested bean is null when the reply omits it, so reading a category name takes a null
     * check at every step.
     */
    private MerchantBean merchant;
    private CategoryaBean categorya;
    private CategorybBean categoryb;
    private CategorycBean categoryc;
    private YzbSpecificationBean yzbSpecification;
    /**
     * Neither flag is in the reply: both are false after parsing and change only through their
     * setters on the client.
     */
    private boolean save;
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

    public String getRemarks() {
        return remarks;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantBrandName() {
        return merchantBrandName;
    }

    public String getCity() {
        return city;
    }

    public String getStore() {
        return store;
    }

    public Object getCreateDate() {
        return createDate;
    }

    public Object getUpdateDate() {
        return updateDate;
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

    public int getCount() {
        return count;
    }

    public int getSortType() {
        return sortType;
    }

    public double getPriceShow() {
        return priceShow;
    }

    public double getPriceCustom() {
        return priceCustom;
    }

    public double getPriceCost() {
        return priceCost;
    }

    public double getPriceSupply() {
        return priceSupply;
    }

    public double getPriceSell() {
        return priceSell;
    }

    public double getCusPrice() {
        return cusPrice;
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

    public YzbSpecificationBean getYzbSpecification() {
        return yzbSpecification;
    }

    public boolean isSave() {
        return save;
    }

    public void setSave(boolean save) {
        this.save = save;
    }

    /**
     * choice has a setter here but no getter in this class.
     */
    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    /** The merchant selling the material. */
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

    /** First category level. */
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

    /** Second category level. */
    public static class CategorybBean implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /** Third category level. */
    public static class CategorycBean implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /** The material's specification (its template). */
    public static class YzbSpecificationBean implements Serializable {

        /**
         * Only the specification's id is kept; any other specification data in the reply is
         * skipped.
         */
        private String id;

        public String getId() {
            return id;
        }
    }
}
