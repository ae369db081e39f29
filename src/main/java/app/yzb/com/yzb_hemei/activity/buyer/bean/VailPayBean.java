package app.yzb.com.yzb_hemei.activity.buyer.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;

/**
 * Reply of the payment SMS code request: the payment service's order id and date that the pay
 * request must send back with the code.
 */
public class VailPayBean extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            private String order_id;
            private String order_date;

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_date() {
                return order_date;
            }
        }
    }
}
