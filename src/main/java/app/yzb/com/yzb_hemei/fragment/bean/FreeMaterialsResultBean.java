/*
 * Gson fills body and its single DataBean; there is no setter, and body or data is null when the
 * reply lacks it.
 */
package app.yzb.com.yzb_hemei.fragment.bean;

import app.yzb.com.yzb_hemei.bean.DataBean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;

/**
 * Reply of one material's details: the material.
 */
public class FreeMaterialsResultBean extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private DataBean data;

        public DataBean getData() {
            return data;
        }
    }
}
