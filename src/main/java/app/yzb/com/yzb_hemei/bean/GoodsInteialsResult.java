package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.util.List;

/**
 * Reply listing the goods that can be bought with integral points: each with its picture, name,
 * stock, price in points (as text) and the member level it needs.
 */
public class GoodsInteialsResult extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String id;
            private String goodsName;
            private String goodsUrl;
            private int goodsCount;
            private String integration;
            private int needLv;

            public String getId() {
                return id;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsUrl() {
                return goodsUrl;
            }

            public int getGoodsCount() {
                return goodsCount;
            }

            public String getIntegration() {
                return integration;
            }

            public int getNeedLv() {
                return needLv;
            }
        }
    }
}
