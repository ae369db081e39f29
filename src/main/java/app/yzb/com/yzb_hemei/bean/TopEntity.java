package app.yzb.com.yzb_hemei.bean;

import java.io.Serializable;

/** Header row of a merchant's group in the purchase order list: the merchant's id and name. */
public class TopEntity implements Serializable {

    private String id;
    private String title;

    public TopEntity(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
