package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * Reply listing what a package holds for the asked room types: its material slots (packageList)
 * and its services (serviceList). Every line carries the room type it belongs to, so the package
 * order screen deals them out room by room.
 */
public class RoomMaterialsPlusResultNew extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private List<packageList> packageList;
        private List<serviceList> serviceList;

        public List<packageList> getPackageList() {
            return packageList;
        }

        public List<serviceList> getServiceList() {
            return serviceList;
        }
    }
}
