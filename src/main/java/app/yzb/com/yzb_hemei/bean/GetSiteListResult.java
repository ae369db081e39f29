/*
 * Models the site list reply as nested holders: the reply keeps the body, the body keeps the list
 * of sites, and each site keeps its customer. The body, each site and each customer implement
 * Serializable and hold only strings, ints and one another, so a single site can be put whole into
 * an Intent or Bundle as a serializable extra. Setters exist only for a site's id, plot, room
 * number, area and customer, and for the customer's name and mobile; every other field keeps its
 * default unless filled by reflection.
 */
package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * Reply listing the account's construction sites, a page at a time. A site is handed to the order
 * and site screens as an Intent or Bundle extra.
 */
public class GetSiteListResult extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        /**
         * The list serializes only if the list object stored here is itself serializable, as
         * ArrayList is. A null list is returned as is, so callers test getData() before looping
         * over it.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One site: its plot, room number, area (text, in square metres), address and position,
         * the delivery contact, the customer it belongs to and when it was last changed.
         */
        public static class DataBean implements Serializable {

            private String id;
            private String plotName;
            private String roomNo;
            private String space;
            private String address;
            /**
             * Latitude and longitude are text. Turning them into coordinates with
             * Double.parseDouble throws NumberFormatException on empty or non-numeric text and
             * NullPointerException on null, so callers must guard the parse.
             */
            private String lat;
            private String lon;
            private String expressName;
            private String expressTel;
            private String expressAdd;
            private String updateDate;
            /**
             * Any field added to this class or to CustomBean must itself be serializable, or
             * writing the site as an extra fails with NotSerializableException.
             */
            private CustomBean custom;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPlotName() {
                return plotName;
            }

            public void setPlotName(String plotName) {
                this.plotName = plotName;
            }

            public String getRoomNo() {
                return roomNo;
            }

            public void setRoomNo(String roomNo) {
                this.roomNo = roomNo;
            }

            public String getSpace() {
                return space;
            }

            public void setSpace(String space) {
                this.space = space;
            }

            public String getAddress() {
                return address;
            }

            public String getLat() {
                return lat;
            }

            public String getLon() {
                return lon;
            }

            public String getExpressName() {
                return expressName;
            }

            public String getExpressTel() {
                return expressTel;
            }

            public String getExpressAdd() {
                return expressAdd;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public CustomBean getCustom() {
                return custom;
            }

            public void setCustom(CustomBean custom) {
                this.custom = custom;
            }

            /** The customer of the site. */
            public static class CustomBean implements Serializable {

                private String id;
                private String realName;
                private String mobile;
                private String headUrl;
                private int sex;

                public String getId() {
                    return id;
                }

                public String getRealName() {
                    return realName;
                }

                public void setRealName(String realName) {
                    this.realName = realName;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getHeadUrl() {
                    return headUrl;
                }

                public int getSex() {
                    return sex;
                }
            }
        }
    }
}
