package supplier.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a purchase order list: each order with its buying store, its supplier, its customer,
 * the delivery details, the amounts and the status.
 */
public class PurchaseOrderBean extends GsonBaseProtocol {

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
         * One order. costMoney is the settlement total and serviceMoney the service fee; payMoney
         * and supplyMoney may be missing (null).
         */
        public static class DataBean implements Serializable {

            private String id;
            private String orderNo;
            private String contact;
            private String address;
            private String createDate;
            private int orderStatus;
            private double costMoney;
            private double serviceMoney;
            private Double payMoney;
            private Double supplyMoney;
            private Store store;
            private MerchantBean merchant;
            private PurchaseBean purchase;

            public String getId() {
                return id;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getContact() {
                return contact;
            }

            public String getAddress() {
                return address;
            }

            public String getCreateDate() {
                return createDate;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public double getCostMoney() {
                return costMoney;
            }

            public double getServiceMoney() {
                return serviceMoney;
            }

            public Double getPayMoney() {
                return payMoney;
            }

            public Double getSupplyMoney() {
                return supplyMoney;
            }

            public Store getStore() {
                return store;
            }

            public MerchantBean getMerchant() {
                return merchant;
            }

            public PurchaseBean getPurchase() {
                return purchase;
            }

            public static class MerchantBean implements Serializable {

                private String name;

                public String getName() {
                    return name;
                }
            }

            /**
             * The customer the order is for; name and phone may come as null or as any JSON
             * value, so they are kept untyped.
             */
            public static class PurchaseBean implements Serializable {

                private Object customName;
                private Object customTel;

                public Object getCustomName() {
                    return customName;
                }

                public Object getCustomTel() {
                    return customTel;
                }
            }
        }
    }
}
