/*
 * Callbacks VRDetailsPresenter uses to give the screen either the parsed VR order or the error
 * text.
 */
package app.yzb.com.yzb_hemei.activity.vr.view;

import app.yzb.com.yzb_hemei.activity.vr.bean.VROrderBean;

import com.base.library.mvp.view.IView;

public interface VRDetailsView extends IView{

    //获取VR视频订单信息成功
    void getVROrderInfoSuccuss(VROrderBean vrOrderBean);
    //获取VR视频订单失败
    void getVRORderInfoFail(String error);
}
