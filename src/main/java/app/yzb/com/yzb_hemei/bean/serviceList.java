/*
 * A mutable holder for one service line: every field has a plain getter and setter with no checks,
 * so callers change the count, price or flags in place and any list holding the same object sees
 * the change. Unlike the reply beans it is not Serializable, so it cannot go into an Intent or
 * Bundle as a Serializable extra as it stands.
 */
package app.yzb.com.yzb_hemei.bean;

/**
 * One service line of a package order: the service (id, name, type, unit, category, price, room)
 * with its count and remarks, and the client's flags (added to the package, checked, and taken from
 * an existing list).
 */
public class serviceList {

    private String id;
    private String name;
    private int type;
    private int serviceType;
    private int unitType;
    private String intro;
    private int sort;
    /**
     * The price is a double and the count below a float, so fractional counts such as 1.5 are
     * allowed; arithmetic mixing them widens the float to double.
     */
    private double cusPrice;
    private int roomType;
    /**
     * category, serviceCatagory and remarks are typed Object, so a reader has to cast to whatever
     * was stored; nothing here fixes their type.
     */
    private Object category;
    private Object serviceCatagory;
    private float serviceCount;
    private Object remarks;
    /**
     * The three flags start false on a new object and change only through their setters.
     */
    private boolean add;
    private boolean checkType;
    private boolean isExistServiceList;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public double getCusPrice() {
        return cusPrice;
    }

    public void setCusPrice(double cusPrice) {
        this.cusPrice = cusPrice;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public Object getCategory() {
        return category;
    }

    public void setCategory(Object category) {
        this.category = category;
    }

    public Object getServiceCatagory() {
        return serviceCatagory;
    }

    public void setServiceCatagory(Object serviceCatagory) {
        this.serviceCatagory = serviceCatagory;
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

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public boolean isCheckType() {
        return checkType;
    }

    public void setCheckType(boolean checkType) {
        this.checkType = checkType;
    }

    public boolean isExistServiceList() {
        return isExistServiceList;
    }

    /**
     * For bean-style access the property is existServiceList, while the field keeps the is prefix.
     */
    public void setExistServiceList(boolean isExistServiceList) {
        this.isExistServiceList = isExistServiceList;
    }
}
