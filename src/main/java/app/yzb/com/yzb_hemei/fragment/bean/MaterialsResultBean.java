package app.yzb.com.yzb_hemei.fragment.bean;

import app.yzb.com.yzb_hemei.bean.DataBean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a page of the material list: the materials of that page.
 */
public class MaterialsResultBean extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }
    }
}
