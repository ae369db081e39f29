/*
 * IView callbacks for a package list: a PackageListResult on success, or a message on failure.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.PackageListResult;

import com.base.library.mvp.view.IView;

public interface IPackageListView extends IView {
    public void getPackageListSuccuss(PackageListResult result);

    public void getPackageListFail(String msg);
}
