/*
 * Callbacks that hand request results to the view, with one success method per kind of data; only
 * the package-list and wheel-list loads have failure methods, each carrying a message.
 */
package app.yzb.com.yzb_hemei.fragment.view;

import app.yzb.com.yzb_hemei.bean.BannerResultBean;
import app.yzb.com.yzb_hemei.bean.BaseResultInfo;
import app.yzb.com.yzb_hemei.bean.LoginResult;
import app.yzb.com.yzb_hemei.bean.PackageListResult;
import app.yzb.com.yzb_hemei.bean.VersionCodeResult;
import app.yzb.com.yzb_hemei.bean.WheelListBean;

import com.base.library.mvp.view.IView;

public interface HomeFragmentView extends IView {
    /**
     * automaticLoginSuccuss and userInfoSuccuss both receive a LoginResult, so the implementer can
     * tell them apart only by which method is called.
     */
    void automaticLoginSuccuss(LoginResult result);

    void bannerSuccuss(BannerResultBean result);

    void userInfoSuccuss(LoginResult result);

    void getPackageListSuccuss(PackageListResult packageListResult, int tag);

    void getPackageListFail(String msg);

    void versionSuccuss(VersionCodeResult result);

    void baseInfoSuccuss(BaseResultInfo result);

    void getWheelListSuccuss(WheelListBean result);

    void getWheelListFail(String msg);

}
