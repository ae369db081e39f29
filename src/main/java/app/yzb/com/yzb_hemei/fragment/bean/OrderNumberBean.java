package app.yzb.com.yzb_hemei.fragment.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;

/**
 * Reply of the order count lookup: the number of orders waiting for confirmation, as text.
 */
public class OrderNumberBean extends GsonBaseProtocol {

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
