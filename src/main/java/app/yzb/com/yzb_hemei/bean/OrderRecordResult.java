package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * Trading record of the account, grouped by month: each month's number (1 to 12), its total paid
 * and its orders.
 */
public class OrderRecordResult extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            private int month;
            private double payCount;
            private List<OrderListsBean> orderLists;

            public int getMonth() {
                return month;
            }

            public double getPayCount() {
                return payCount;
            }

            public List<OrderListsBean> getOrderLists() {
                return orderLists;
            }

            /**
             * One order of the month: its kind (1 free combination, 2 package, 3 free order), the
             * package for kind 2, when it was made and what was paid.
             */
            public static class OrderListsBean implements Serializable {

                private int orderType;
                private PlusBean plus;
                private String createDate;
                private double payMoney;

                public int getOrderType() {
                    return orderType;
                }

                public PlusBean getPlus() {
                    return plus;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public double getPayMoney() {
                    return payMoney;
                }

                public static class PlusBean implements Serializable {

                    private String name;

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
