package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * One order in full: its number, kind (1 free combination, 2 package, 3 free order), status (1 to
 * confirm, 2 confirmed, 3 done), amount, package and house, and its rooms with the materials and
 * services saved for each, in the shape the order was submitted in. Counts are in hundredths
 * (count 250 is 2.5).
 */
public class OrderDetailsResult extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private DataBean data;

        public DataBean getData() {
            return data;
        }
    }

    public static class DataBean implements Serializable {

        private String id;
        private String orderNo;
        private int orderType;
        private int orderStatus;
        private double payMoney;
        private String createDate;
        private PlusBean plus;
        private HouseBean house;
        private List<RoomBean> rooms;

        public String getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderType() {
            return orderType;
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

        public PlusBean getPlus() {
            return plus;
        }

        public HouseBean getHouse() {
            return house;
        }

        public List<RoomBean> getRooms() {
            return rooms;
        }
    }

    /** The package the order was made from: its id, name and price per unit of floor space. */
    public static class PlusBean implements Serializable {

        private String id;
        private String name;
        private double price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }
    }

    /** The house (site) of the order and its customer. */
    public static class HouseBean implements Serializable {

        private String id;
        private String space;
        private String roomNo;
        private String address;
        private CustomBean custom;
        private PlotBean plot;

        public String getId() {
            return id;
        }

        public String getSpace() {
            return space;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public String getAddress() {
            return address;
        }

        public CustomBean getCustom() {
            return custom;
        }

        public PlotBean getPlot() {
            return plot;
        }
    }

    /** The customer: name, mobile and sex (1 man, 2 woman). */
    public static class CustomBean implements Serializable {

        private String realName;
        private String mobile;
        private int sex;

        public String getRealName() {
            return realName;
        }

        public String getMobile() {
            return mobile;
        }

        public int getSex() {
            return sex;
        }
    }

    public static class PlotBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }
    }

    /** One room of the order (roomType is the room type's code, empty for a free combination). */
    public static class RoomBean implements Serializable {

        private String roomType;
        private List<MaterialBean> materials;
        private List<ServiceBean> services;

        public String getRoomType() {
            return roomType;
        }

        public List<MaterialBean> getMaterials() {
            return materials;
        }

        public List<ServiceBean> getServices() {
            return services;
        }
    }

    /** A material line: the package slot it fills, the material, its brand, price and count. */
    public static class MaterialBean implements Serializable {

        private String id;
        private String name;
        private String packageName;
        private String brandName;
        private String imageUrl;
        private String remarks;
        private int unitType;
        private double count;
        private double priceCustom;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getRemarks() {
            return remarks;
        }

        public int getUnitType() {
            return unitType;
        }

        public double getCount() {
            return count;
        }

        public double getPriceCustom() {
            return priceCustom;
        }
    }

    /** A service line: the service, its price and count. */
    public static class ServiceBean implements Serializable {

        private String id;
        private String name;
        private String remarks;
        private int unitType;
        private double count;
        private double price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRemarks() {
            return remarks;
        }

        public int getUnitType() {
            return unitType;
        }

        public double getCount() {
            return count;
        }

        public double getPrice() {
            return price;
        }
    }
}
