/*
 * IView callbacks with success paths only: an automatic login's LoginResult, a MsgPushListBean
 * from the supplier package, and a BaseResultInfo.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.LoginResult;

import com.base.library.mvp.view.IView;

import supplier.bean.MsgPushListBean;

public interface IHomeView extends IView {
    public void automaticLoginSuccuss(LoginResult result);

    public void getMsgPushSuccuss(MsgPushListBean result);
    public void infoSuccuss(BaseResultInfo result);

}
