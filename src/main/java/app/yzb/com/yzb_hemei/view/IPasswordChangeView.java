/*
 * IView callbacks for two password changes, the regular one and the Gys one, each returning Active
 * on success or a message on failure.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.Active;

import com.base.library.mvp.view.IView;

public interface IPasswordChangeView extends IView {
    public void changePasswordSuccuss(Active result);

    public void changePasswordFail(String msg);

    public void changeGysPasswordSuccuss(Active result);

    public void changeGysPasswordFail(String msg);
}
