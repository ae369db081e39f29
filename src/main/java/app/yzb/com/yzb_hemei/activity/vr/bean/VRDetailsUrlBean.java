package app.yzb.com.yzb_hemei.activity.vr.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;

/**
 * Reply of a VR design's page lookup: the rendered panorama's address and the listing id that an
 * order of the design is asked for with.
 */
public class VRDetailsUrlBean extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            private String renderpicPanoUrl;
            private String listingId;

            public String getRenderpicPanoUrl() {
                return renderpicPanoUrl;
            }

            public String getListingId() {
                return listingId;
            }
        }
    }
}
