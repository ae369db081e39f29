package supplier.bean;

import java.io.Serializable;

/**
 * One supplement (price difference) line of a purchase order: the line id, the count as text,
 * three remarks and the product the supplier entered by hand.
 */
public class CusMaterialsList implements Serializable {

    private String id;
    private String materialsCount;
    private String remarks;
    private String remarks2;
    private String remarks3;
    private OrderTempBean orderTemp;

    public String getId() {
        return id;
    }

    public String getMaterialsCount() {
        return materialsCount;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRemarks2() {
        return remarks2;
    }

    public String getRemarks3() {
        return remarks3;
    }

    public OrderTempBean getOrderTemp() {
        return orderTemp;
    }

    /**
     * The hand-entered product: name, unit and specification as text, price and the order it
     * belongs to.
     */
    public static class OrderTempBean implements Serializable {

        private String name;
        private String unitType;
        private String spec;
        private double costPrice;
        private String purchaseOrderId;

        public String getName() {
            return name;
        }

        public String getUnitType() {
            return unitType;
        }

        public String getSpec() {
            return spec;
        }

        public double getCostPrice() {
            return costPrice;
        }

        public String getPurchaseOrderId() {
            return purchaseOrderId;
        }
    }
}
