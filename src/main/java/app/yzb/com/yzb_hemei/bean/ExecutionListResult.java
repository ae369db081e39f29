package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * Reply listing construction (service) items, a page at a time. Chosen items are handed back to
 * the order screens in a Bundle, so the items are Serializable; the save and added flags are kept
 * by the client.
 */
public class ExecutionListResult extends GsonBaseProtocol {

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
         * One service item: its category and unit (codes of the base-info dictionaries), its price
         * for the customer, and its description.
         */
        public static class DataBean implements Serializable {

            private String id;
            private String name;
            private int category;
            private int unitType;
            private int cusPrice;
            private String intro;
            private String remarks;
            private int type;
            private int sortType;
            private boolean save;
            private boolean addPlus;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getCategory() {
                return category;
            }

            public int getUnitType() {
                return unitType;
            }

            public int getCusPrice() {
                return cusPrice;
            }

            public String getIntro() {
                return intro;
            }

            public String getRemarks() {
                return remarks;
            }

            public int getType() {
                return type;
            }

            public int getSortType() {
                return sortType;
            }

            public boolean isSave() {
                return save;
            }

            public boolean isAddPlus() {
                return addPlus;
            }

            public void setAddPlus(boolean addPlus) {
                this.addPlus = addPlus;
            }
        }
    }
}
