/*
 * Holds a parsed reply whose body wraps a list of package entries. Callers reach each entry
 * through getBody().getData() and read its fields through getters only, since nothing here has a
 * setter.
 */
package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * The store's package list: each package's name, price, unit code (1-based, into the base info's
 * unit list) and picture path.
 */
public class PackageListResult extends GsonBaseProtocol {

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

            private String id;
            private String name;
            private double price;
            /**
             * Being 1-based, the list position is unitType - 1, so unitType 3 selects index 2.
             * Left unset, it stays 0, which maps to index -1.
             */
            private int unitType;
            private String picUrl;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getPrice() {
                return price;
            }

            public int getUnitType() {
                return unitType;
            }

            public String getPicUrl() {
                return picUrl;
            }
        }
    }
}
