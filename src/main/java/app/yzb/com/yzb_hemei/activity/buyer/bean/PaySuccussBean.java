package app.yzb.com.yzb_hemei.activity.buyer.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;

/**
 * Reply of a pay request: the address of the page that shows the payment's result.
 */
public class PaySuccussBean extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private String data;

        public String getData() {
            return data;
        }
    }
}
