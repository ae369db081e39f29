package app.yzb.com.yzb_hemei.bean;

/**
 * One service line of a free (self-composed) order: the service, its room, category and unit, its
 * price and count, and remarks. Built from a plan order's service, shown as a
 * {@link ProductEntity} and submitted as a {@link ServiceOrderResult}.
 */
public class FreedomServiceResult {

    private String id;
    private String name;
    private int roomType;
    private Integer category;
    private int unitType;
    private int serviceType;
    private double price;
    private float buyCount;
    private float serviceCount;
    private Object remarks;
    private boolean checkType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /** The service category code; null when the service has none. */
    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public int getServiceType() {
        return serviceType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /** The count as the server keeps it, that is times 100. */
    public void setBuyCount(float buyCount) {
        this.buyCount = buyCount;
    }

    public float getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(float serviceCount) {
        this.serviceCount = serviceCount;
    }

    public Object getRemarks() {
        return remarks;
    }

    public void setRemarks(Object remarks) {
        this.remarks = remarks;
    }

    public boolean isCheckType() {
        return checkType;
    }
}
