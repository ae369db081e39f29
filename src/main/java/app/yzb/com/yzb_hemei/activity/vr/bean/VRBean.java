/*
 * Holds a parsed reply as three nested layers, VRBean to BodyBean to a list of DataBean, read only
 * through getters because no field is assigned anywhere in this code. A caller reaches a design
 * through getBody().getData() and has to check each step for null, since nothing here supplies a
 * default.
 */
package app.yzb.com.yzb_hemei.activity.vr.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a page of the VR design list: each design with its name, housing estate, floor area,
 * cover picture and design id.
 */
public class VRBean extends GsonBaseProtocol {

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

            private String designId;
            private String name;
            private String commName;
            /**
             * Being a primitive double, a missing area reads as 0.0 rather than null, so a zero
             * cannot be told apart from an absent value.
             */
            private double area;
            private String coverPic;

            public String getDesignId() {
                return designId;
            }

            public String getName() {
                return name;
            }

            public String getCommName() {
                return commName;
            }

            public double getArea() {
                return area;
            }

            public String getCoverPic() {
                return coverPic;
            }
        }
    }
}
