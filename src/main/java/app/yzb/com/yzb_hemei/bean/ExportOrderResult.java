package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;

/**
 * Reply of the request to export an order: body.data is the address of the exported file.
 */
public class ExportOrderResult extends GsonBaseProtocol {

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
