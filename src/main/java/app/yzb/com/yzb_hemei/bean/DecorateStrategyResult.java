package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a page of the store's decoration strategies of one category (yzbProgram/raidersList):
 * each entry's title, picture path (under CommonUrl.IMGOSS), date, and its page: a link (full, or
 * a path under the root address) or, without one, the article's own HTML content.
 */
public class DecorateStrategyResult extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            private String title;
            private String imgUrl;
            private String url;
            private String content;
            private String createDate;

            public String getTitle() {
                return title;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getUrl() {
                return url;
            }

            public String getContent() {
                return content;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
