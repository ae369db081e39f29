package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

/**
 * Reply of the growth points the account still lacks to reach the next member level.
 */
public class GrowResult extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private int data;

        public int getData() {
            return data;
        }
    }
}
