package app.yzb.com.yzb_hemei.bean;

/**
 * What the combined-order screen's edit mode would delete: the number of items chosen for
 * deletion.
 */
public class BillingDeleteEntity {

    private int itemNum;

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }
}
