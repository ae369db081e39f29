package app.yzb.com.yzb_hemei.activity.vr.view;

import app.yzb.com.yzb_hemei.activity.vr.bean.VRBean;
import app.yzb.com.yzb_hemei.activity.vr.bean.VRDetailsUrlBean;

import com.base.library.mvp.view.IView;

/**
 * Description: VR视频View
 */

public interface VRView extends IView{

    //VR视频数据请求成功
    void getVRDataSuccuss(VRBean vrBean, int requestType);
    //获取数据失败
    void getVRDataFail(String error);

    //VR子页面的网址数据请求成功
    void getVRUrlSuccuss(VRDetailsUrlBean vrDetailsUrlBean, String vrLogoUrl, String vrTitle);
}
