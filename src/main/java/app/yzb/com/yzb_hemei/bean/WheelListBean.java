package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/** Home carousel of the city: its slides, and the city's showroom detail shown when it has none. */
public class WheelListBean extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private List<DataBean> data;
        private YzbCityDetailBean yzbCityDetail;

        public List<DataBean> getData() {
            return data;
        }

        public YzbCityDetailBean getYzbCityDetail() {
            return yzbCityDetail;
        }

        /** One slide: the id of the page it opens, its title and its image path. */
        public static class DataBean implements Serializable {

            private String id;
            private String title;
            private String imgUrl;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }

        /** The city's showroom detail: its id and image path. */
        public static class YzbCityDetailBean implements Serializable {

            private String id;
            private String img;

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
