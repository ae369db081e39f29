package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

/**
 * Reply of one brand's (merchant's) details: the introduction page content shown in the brand
 * details screen.
 */
public class BrandDetailsBean extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
