/*
 * Carries a purchase list reply: the body wraps a list of material lines, each with its merchant
 * and specification. Unlike read-only replies, a line has setters for many fields, plus index, add
 * and choice, so screens can rewrite lines in place and build new ones. BodyBean, DataBean and
 * MerchantsBean are Serializable. Passing the body whole also needs the specification type, and
 * whatever sits in the Object fields, to be serializable.
 */
package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * Purchase list reply: the materials of an order that go to merchants, each with its merchant. The
 * whole body is also passed to the purchase order screen in an Intent.
 */
public class PurchaseOrderListResult extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        /**
         * getData returns this list itself, so lines added or edited through it are seen by every
         * holder of this body.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One material line of a purchase order, or a price difference line made by hand (id "补差价",
         * with its place "group,row" in index). Holds the client's choice flag.
         */
        public static class DataBean implements Serializable {

            private String id;
            private String name;
            private String imageUrl;
            private String url;
            /**
             * A float, so counts carry float rounding: 0.1f is stored as about 0.100000001, and
             * sums over many lines can drift. Format it before showing.
             */
            private float num;
            private int unitType;
            /**
             * An Object with a setter, so a caller can replace the parsed value with one of its
             * own. Check its type before casting.
             */
            private Object unitTypeName;
            private Object priceSupply;
            /**
             * Boxed Doubles, so these can be null. Assigning a null one to a double unboxes it and
             * throws NullPointerException.
             */
            private Double priceCost;
            private Double priceShow;
            private String remarks;
            /**
             * An Object with a setter, like unitTypeName, so its runtime type is not fixed.
             * Compare it with equals after a type check.
             */
            private Object merchantId;
            private String merchantBrandName;
            /**
             * null when unset, so code that groups lines by merchant checks it before calling
             * getId or getName.
             */
            private MerchantsBean merchants;
            private YzbSpecificationBean yzbSpecification;
            private String yzbSpecificationName;
            /**
             * Text. Splitting it on the comma gives two parts to parse as ints. Lines that never
             * had it set hold null.
             */
            private String index;
            /**
             * Both flags start false. choice changes only through setChoice, and the flags travel
             * with the object when it is serialized.
             */
            private boolean add;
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

            public String getUrl() {
                return url;
            }

            public float getNum() {
                return num;
            }

            public void setNum(float num) {
                this.num = num;
            }

            public int getUnitType() {
                return unitType;
            }

            public Object getUnitTypeName() {
                return unitTypeName;
            }

            public void setUnitTypeName(Object unitTypeName) {
                this.unitTypeName = unitTypeName;
            }

            public Object getPriceSupply() {
                return priceSupply;
            }

            public Double getPriceCost() {
                return priceCost;
            }

            public Double getPriceShow() {
                return priceShow;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public Object getMerchantId() {
                return merchantId;
            }

            public void setMerchantId(Object merchantId) {
                this.merchantId = merchantId;
            }

            public String getMerchantBrandName() {
                return merchantBrandName;
            }

            public MerchantsBean getMerchants() {
                return merchants;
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

            public String getIndex() {
                return index;
            }

            public void setIndex(String index) {
                this.index = index;
            }

            public boolean isAdd() {
                return add;
            }

            public void setAdd(boolean add) {
                this.add = add;
            }

            public boolean isChoice() {
                return choice;
            }

            public void setChoice(boolean choice) {
                this.choice = choice;
            }

            /** The merchant that supplies the material. */
            public static class MerchantsBean implements Serializable {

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
