package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/** Operator (city substation) list of a city, offered on the register screen. */
public class OperatorBean extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /** One operator: its id, sent on registering, and its name. */
        public static class DataBean implements Serializable {

            private String id;
            private String fzName;

            public String getId() {
                return id;
            }

            public String getFzName() {
                return fzName;
            }

            /** The option picker shows an item's text, so an operator shows its name. */
            @Override
            public String toString() {
                return fzName;
            }
        }
    }
}
