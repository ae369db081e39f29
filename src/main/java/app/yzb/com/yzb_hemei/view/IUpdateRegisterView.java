/*
 * Single IView callback that signals a completed save without passing any result.
 */
package app.yzb.com.yzb_hemei.view;

import com.base.library.mvp.view.IView;

public interface IUpdateRegisterView extends IView {
    public void saveSuccuss();
}
