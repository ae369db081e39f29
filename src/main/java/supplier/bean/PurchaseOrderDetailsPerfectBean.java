/*
 * Parsed detail reply read through getBody().getPurchaseOrderDataResp(), which holds one order.
 * The order uses shared classes for its parts: Store for the buying store, MaterialsList with its
 * Materials for each main line, and CusMaterialsList for each supplement line. The supplier is
 * this file's own MerchantBean, not the name-only one in PurchaseOrderBean. Any nested object or
 * list stays null when the reply leaves it out.
 */
package supplier.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the full purchase order details: the order with its store, its supplier, its main
 * material lines and its supplement lines.
 */
public class PurchaseOrderDetailsPerfectBean extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        /**
         * A single order, not a list, unlike the list reply in PurchaseOrderBean.
         */
        private PurchaseOrderDataRespBean purchaseOrderDataResp;

        public PurchaseOrderDataRespBean getPurchaseOrderDataResp() {
            return purchaseOrderDataResp;
        }

        /**
         * The order. orderTime is in ms; orderPayTime is ms as text, empty while unpaid.
         * supplyMoney and payMoney may be missing (null).
         */
        public static class PurchaseOrderDataRespBean implements Serializable {

            private String id;
            private String orderNo;
            private String remarks;
            /**
             * orderTime is a primitive long and reads 0 when absent; orderPayTime is text and must
             * be parsed before use as a time, and Long.parseLong("") throws NumberFormatException,
             * so the empty unpaid case needs a check first.
             */
            private long orderTime;
            private String orderPayTime;
            private String contact;
            private String tel;
            private String address;
            /**
             * orderStatus and payStatus are primitive ints that read 0 when absent; their codes
             * are kept as sent.
             */
            private int orderStatus;
            private int payStatus;
            /**
             * costMoney and serviceMoney are primitive and read 0.0 when absent, whereas the boxed
             * supplyMoney and payMoney read null; for example double d = getPayMoney() throws
             * NullPointerException when payMoney is missing.
             */
            private double costMoney;
            private double serviceMoney;
            private Double supplyMoney;
            private Double payMoney;
            private Store store;
            private MerchantBean merchant;
            /**
             * Main lines and supplement lines are kept in two separate lists; either may be null
             * rather than empty when the reply omits it.
             */
            private List<MaterialsList> materialsList;
            private List<CusMaterialsList> cusMaterialsList;

            public String getId() {
                return id;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getRemarks() {
                return remarks;
            }

            public long getOrderTime() {
                return orderTime;
            }

            public String getOrderPayTime() {
                return orderPayTime;
            }

            public String getContact() {
                return contact;
            }

            public String getTel() {
                return tel;
            }

            public String getAddress() {
                return address;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public int getPayStatus() {
                return payStatus;
            }

            public double getCostMoney() {
                return costMoney;
            }

            public double getServiceMoney() {
                return serviceMoney;
            }

            public Double getSupplyMoney() {
                return supplyMoney;
            }

            public Double getPayMoney() {
                return payMoney;
            }

            public Store getStore() {
                return store;
            }

            public MerchantBean getMerchant() {
                return merchant;
            }

            public List<MaterialsList> getMaterialsList() {
                return materialsList;
            }

            public List<CusMaterialsList> getCusMaterialsList() {
                return cusMaterialsList;
            }

            /**
             * The supplier: id, name and service phone; its user name, real name, address, head
             * picture and phones may come as null or as any JSON value, so they are kept untyped.
             */
            public static class MerchantBean implements Serializable {

                private String id;
                private String name;
                private String servicephone;
                /**
                 * To show one of these Object fields as text, check for null first: String.valueOf
                 * on a null object gives the text "null".
                 */
                private Object userName;
                private Object realName;
                private Object address;
                private Object headUrl;
                private Object contactsTel;
                private Object mobile;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getServicephone() {
                    return servicephone;
                }

                public Object getUserName() {
                    return userName;
                }

                public Object getRealName() {
                    return realName;
                }

                public Object getAddress() {
                    return address;
                }

                public Object getHeadUrl() {
                    return headUrl;
                }

                public Object getContactsTel() {
                    return contactsTel;
                }

                public Object getMobile() {
                    return mobile;
                }
            }
        }
    }
}
