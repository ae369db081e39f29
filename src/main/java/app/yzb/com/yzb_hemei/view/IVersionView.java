/*
 * IView callbacks for a version check: a VersionCodeResult on success, or a message on failure.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.VersionCodeResult;

import com.base.library.mvp.view.IView;

public interface IVersionView extends IView {
    public void getVersionSuccuss(VersionCodeResult result);

    public void getVersionFail(String msg);
}
