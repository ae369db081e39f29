package supplier.bean;

import java.io.Serializable;

/**
 * The buying store of a purchase order: its id, name, two phone numbers, address and head
 * picture. Address and head picture may come as null or as any JSON value, so they are kept
 * untyped.
 */
public class Store implements Serializable {

    private String id;
    private String name;
    private String tel1;
    private String tel2;
    private Object address;
    private Object headUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTel1() {
        return tel1;
    }

    public String getTel2() {
        return tel2;
    }

    public Object getAddress() {
        return address;
    }

    public Object getHeadUrl() {
        return headUrl;
    }
}
