package app.yzb.com.yzb_hemei.bean;

import java.io.Serializable;

/**
 * The bottom row of a merchant's group on the purchase order screens: the remark the user writes
 * for that merchant.
 */
public class BottomEntity implements Serializable {

    private String note;

    public BottomEntity(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
