/*
 * Wraps the base-info reply as Gson reads it: the body holds one list per dictionary. Every entry
 * type reuses DictBean's value, label and choice, so code that maps a code to its label works the
 * same on any list. The body and its entries are Serializable, so the whole set can travel in an
 * Intent or a Bundle.
 */
package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * Base-info reply: the dictionary lists (service categories, units, styles, house types and
 * areas, room types, sexes, integral rates) that screens turn codes into labels with. The choice
 * flags and room counts are kept on the items by the client.
 */
public class BaseResultInfo extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private List<ServiceCategoryListBean> serviceCategoryList;
        private List<UnitTypeListBean> unitTypeList;
        private List<StyleTypeListBean> styleTypeList;
        private List<HouseTypesListBean> houseTypesList;
        private List<HouseAreaListBean> houseAreaList;
        private List<RoomTypeListBean> roomTypeList;
        /**
         * The sex and integral-rate lists use DictBean directly rather than a subclass of their
         * own.
         */
        private List<DictBean> sexList;
        private List<DictBean> yzbIntegralRateList;
        /**
         * With Object as its element type, Gson turns each entry into plain values such as maps,
         * strings or numbers, with no typed fields to read.
         */
        private List<Object> yzbStrategyList;

        /**
         * The getters hand out the list itself, not a copy, so a choice flag or item count set
         * through one holder is seen by every holder of this body.
         */
        public List<ServiceCategoryListBean> getServiceCategoryList() {
            return serviceCategoryList;
        }

        public List<UnitTypeListBean> getUnitTypeList() {
            return unitTypeList;
        }

        public List<StyleTypeListBean> getStyleTypeList() {
            return styleTypeList;
        }

        public List<HouseTypesListBean> getHouseTypesList() {
            return houseTypesList;
        }

        public List<HouseAreaListBean> getHouseAreaList() {
            return houseAreaList;
        }

        public List<RoomTypeListBean> getRoomTypeList() {
            return roomTypeList;
        }

        public List<DictBean> getSexList() {
            return sexList;
        }

        public List<DictBean> getYzbIntegralRateList() {
            return yzbIntegralRateList;
        }

        public List<Object> getYzbStrategyList() {
            return yzbStrategyList;
        }

        /** One dictionary entry: its code (value), its label, and the client's choice flag. */
        public static class DictBean implements Serializable {

            /**
             * The code is kept as text. Matching it against a numeric code, such as a service
             * item's int category, needs that number turned into a String first.
             */
            private String value;
            private String label;
            /**
             * Not part of the reply: it is false after parsing and changes only through setChoice.
             */
            private boolean choice;

            public String getValue() {
                return value;
            }

            public String getLabel() {
                return label;
            }

            public boolean isChoice() {
                return choice;
            }

            public void setChoice(boolean choice) {
                this.choice = choice;
            }
        }

        /**
         * These empty subclasses give each list its own element type while keeping DictBean's
         * fields.
         */
        public static class ServiceCategoryListBean extends DictBean {
        }

        public static class UnitTypeListBean extends DictBean {
        }

        public static class StyleTypeListBean extends DictBean {
        }

        public static class HouseTypesListBean extends DictBean {
        }

        public static class HouseAreaListBean extends DictBean {
        }

        public static class RoomTypeListBean extends DictBean {

            /**
             * The count is not in the reply. It starts at 0 after parsing and changes only through
             * setItemCount.
             */
            private int itemCount;

            public int getItemCount() {
                return itemCount;
            }

            public void setItemCount(int itemCount) {
                this.itemCount = itemCount;
            }
        }
    }
}
