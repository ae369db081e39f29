package supplier.bean;

import java.io.Serializable;

/**
 * A material as a purchase order line names it: id, name, picture, brand, specification, unit
 * type (1-based index into the base info's unit list, 0 for none), cost price and supply price.
 */
public class Materials implements Serializable {

    private String id;
    private String name;
    private String imageUrl;
    private String merchantBrandName;
    private String yzbSpecificationName;
    private int unitType;
    private double priceCost;
    private double priceSupply;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMerchantBrandName() {
        return merchantBrandName;
    }

    public String getYzbSpecificationName() {
        return yzbSpecificationName;
    }

    public int getUnitType() {
        return unitType;
    }

    public double getPriceCost() {
        return priceCost;
    }

    public double getPriceSupply() {
        return priceSupply;
    }
}
