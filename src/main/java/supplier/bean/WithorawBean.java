package supplier.bean;

/**
 * Reply of a withdrawal request, read straight with Gson: the payment service's answer code and
 * its text.
 */
public class WithorawBean {

    private String resp_code;
    private String resp_desc;

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_desc() {
        return resp_desc;
    }
}
