/*
 * Gson reads one reply into this tree: body holds data, a list of DataBean, and each order nests
 * its PlusBean and its HouseBean, which in turn holds the customer and the estate. There are only
 * getters, so code using these objects can only read them, and every value comes from the parser
 * filling the private fields. Every nested class is Serializable so that a DataBean, with
 * everything under it, can go into an Intent or Bundle as one object.
 */
package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/** One page of the account's orders. */
public class getAllOrderListResult extends GsonBaseProtocol {

    /**
     * Null when the reply has no body, so getBody().getData() fails on such a reply unless the
     * caller checks first.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        /**
         * An empty array in the reply gives an empty list, while a missing key leaves this null.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One order: its id and number, kind (1 free combination, 2 package, 3 free order) and
         * package, status (an index into CommentUtils.allOrderType), amount paid, creation time,
         * counts of materials and services, and the house (site) it is for. Passed whole to the
         * order editing screen.
         */
        public static class DataBean implements Serializable {

            private String id;
            private String orderNo;
            private int orderType;
            private PlusBean plus;
            /**
             * Primitive fields such as this one read 0 when the reply omits them, so an absent
             * status looks the same as index 0 and an absent kind reads as 0, none of the kinds 1
             * to 3.
             */
            private int orderStatus;
            /**
             * Read as a double; a missing amount reads 0.0.
             */
            private double payMoney;
            /**
             * Kept as the text the server sends; nothing here parses it into a date.
             */
            private String createDate;
            private int mSize;
            private int sSize;
            /**
             * Null when the reply has no house, and custom and plot below can be null the same
             * way, so chains such as getHouse().getPlot().getName() need each step checked.
             */
            private HouseBean house;

            public String getId() {
                return id;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public int getOrderType() {
                return orderType;
            }

            public PlusBean getPlus() {
                return plus;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public double getPayMoney() {
                return payMoney;
            }

            public String getCreateDate() {
                return createDate;
            }

            public int getmSize() {
                return mSize;
            }

            public int getsSize() {
                return sSize;
            }

            public HouseBean getHouse() {
                return house;
            }

            /**
             * Holds the package's name only; when plus is absent the getter returns null.
             */
            public static class PlusBean implements Serializable {

                private String name;

                public String getName() {
                    return name;
                }
            }

            /**
             * The site of the order: its id, customer, housing estate, floor space and room number.
             */
            public static class HouseBean implements Serializable {

                private String id;
                private CustomBean custom;
                private PlotBean plot;
                private String space;
                private String roomNo;

                public String getId() {
                    return id;
                }

                public CustomBean getCustom() {
                    return custom;
                }

                public PlotBean getPlot() {
                    return plot;
                }

                public String getSpace() {
                    return space;
                }

                public String getRoomNo() {
                    return roomNo;
                }

                /**
                 * The customer of the site: name, mobile number and head picture URL, all kept as
                 * text.
                 */
                public static class CustomBean implements Serializable {

                    private String realName;
                    private String mobile;
                    private String headUrl;

                    public String getRealName() {
                        return realName;
                    }

                    public String getMobile() {
                        return mobile;
                    }

                    public String getHeadUrl() {
                        return headUrl;
                    }
                }

                /**
                 * The housing estate; only its name is kept.
                 */
                public static class PlotBean implements Serializable {

                    private String name;

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
