/*
 * A plain, mutable record of one service line to send. With only the default constructor, every
 * field starts null until its setter runs, and nothing here checks or converts values.
 */
package app.yzb.com.yzb_hemei.bean;

/**
 * One service line as it is sent when an order is submitted: id, count (in hundredths, as text),
 * type, unit, remarks, name, price as text and category code.
 */
public class ServiceOrderResult {

    private String id;
    /**
     * Text in hundredths: a count of 2.5 is written as "250".
     */
    private String count;
    private String type;
    private String unitType;
    private String remarks;
    private String name;
    private String price;
    /**
     * A boxed Integer, so it stays null until set. Unboxing it into an int while it is null throws
     * NullPointerException.
     */
    private Integer catagory;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Integer getCatagory() {
        return catagory;
    }

    public void setCatagory(Integer catagory) {
        this.catagory = catagory;
    }
}
