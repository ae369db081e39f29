package app.yzb.com.yzb_hemei.bean;

import java.io.Serializable;

/**
 * Specification of a purchase-order material; a hand-made price difference line sets its name from
 * the typed text.
 */
public class YzbSpecificationBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
