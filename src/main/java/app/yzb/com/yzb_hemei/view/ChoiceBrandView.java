/*
 * Single IView callback that delivers a GetBarndResult together with an int position.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.GetBarndResult;

import com.base.library.mvp.view.IView;

public interface ChoiceBrandView extends IView {
    public void sussuss(GetBarndResult result, int position);
}
