package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.util.List;

/**
 * Reply listing the cities an account can register in, each with its id and name.
 */
public class CityResultBean extends GsonBaseProtocol {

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
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /** The name, which the city pickers show for the item. */
            @Override
            public String toString() {
                return name;
            }
        }
    }
}
