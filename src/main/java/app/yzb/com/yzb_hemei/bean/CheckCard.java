package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

/**
 * Reply of the check whether a material is already in the user's shopping cart.
 */
public class CheckCard extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private boolean isExist;

        public boolean isIsExist() {
            return isExist;
        }
    }
}
