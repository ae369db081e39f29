package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

/**
 * Reply of a request for an SMS code: the key that is sent back together with the typed code to
 * have it checked.
 */
public class CodeResult extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String codeKey;

        public String getCodeKey() {
            return codeKey;
        }
    }
}
