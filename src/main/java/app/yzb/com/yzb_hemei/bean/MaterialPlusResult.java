/*
 * Holds a list of materials that can replace a package item, and also serves as a record built by
 * hand. Gson fills parsed entries by reflection, while the setters let a screen fill a DataBean
 * field by field. Fields without setters keep their defaults on hand-built entries: cusPrice stays
 * 0.0 and merchant stays null. Callers read getBody().getData(), which may be null, and use choice
 * as the selection mark.
 */
package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * Materials that may replace a package item, with the price a store adds for each (cusPrice). An
 * order screen also builds one from a catalogue material.
 */
public class MaterialPlusResult extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        /**
         * Null when the reply has no data key. The getter returns the stored list itself, so a
         * caller's additions or removals change this reply.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One material with its price, unit and type codes, category levels, specification and
         * merchant, and the client's choice flag.
         */
        public static class DataBean implements Serializable {

            private String id;
            private String name;
            private String imageUrl;
            private String url;
            private int type;
            private int unitType;
            private int isOneSell;
            /**
             * count is an int and reads 0 when absent. A count sent with a fraction, such as 2.5,
             * makes Gson fail the whole parse.
             */
            private int count;
            /**
             * Has a getter but no setter, so only parsed entries can carry a value. A DataBean
             * filled through setters always reports 0.0 here.
             */
            private double cusPrice;
            /**
             * price, priceSell and priceShow are separate doubles, each 0.0 by default. No method
             * here derives one from another, so a hand-built entry must set each price that later
             * code reads.
             */
            private double price;
            private double priceSell;
            private double priceShow;
            private String merchantId;
            private String merchantBrandName;
            /**
             * Read-only like cusPrice: parsed entries may carry it, but hand-built ones leave it
             * null. Code that may receive either kind should read the flat merchantId and
             * merchantBrandName instead.
             */
            private MerchantBean merchant;
            /**
             * A flat String beside the three category-level beans. setCategory and setCategorya to
             * setCategoryc are independent, so set each one that later code reads.
             */
            private String category;
            private CategoryaBean categorya;
            private CategorybBean categoryb;
            private CategorycBean categoryc;
            private YzbSpecificationBean yzbSpecification;
            /**
             * Client-side selection mark, false after parsing unless the JSON has a choice key.
             */
            private boolean choice;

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

            public int getIsOneSell() {
                return isOneSell;
            }

            public void setIsOneSell(int isOneSell) {
                this.isOneSell = isOneSell;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public double getCusPrice() {
                return cusPrice;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getPriceSell() {
                return priceSell;
            }

            public void setPriceSell(double priceSell) {
                this.priceSell = priceSell;
            }

            public double getPriceShow() {
                return priceShow;
            }

            public void setPriceShow(double priceShow) {
                this.priceShow = priceShow;
            }

            public String getMerchantId() {
                return merchantId;
            }

            public void setMerchantId(String merchantId) {
                this.merchantId = merchantId;
            }

            public String getMerchantBrandName() {
                return merchantBrandName;
            }

            public void setMerchantBrandName(String merchantBrandName) {
                this.merchantBrandName = merchantBrandName;
            }

            public MerchantBean getMerchant() {
                return merchant;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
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

            public YzbSpecificationBean getYzbSpecification() {
                return yzbSpecification;
            }

            public void setYzbSpecification(YzbSpecificationBean yzbSpecification) {
                this.yzbSpecification = yzbSpecification;
            }

            public boolean isChoice() {
                return choice;
            }

            public void setChoice(boolean choice) {
                this.choice = choice;
            }

            /**
             * Has getters only, so only Gson can fill a MerchantBean.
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

            /**
             * These level beans all take a String id with a setter, so a screen can create one
             * with new and setId and pass it to setCategorya, setCategoryb or setCategoryc.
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

            /**
             * Holds only the specification id. It has a setter, so a hand-built entry can carry
             * one.
             */
            public static class YzbSpecificationBean implements Serializable {

                private String id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
        }
    }
}
