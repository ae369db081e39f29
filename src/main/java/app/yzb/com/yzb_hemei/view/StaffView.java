/*
 * Single IView callback that delivers a StaffBean with an int position.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.StaffBean;

import com.base.library.mvp.view.IView;

public interface StaffView extends IView {
    public void staffResuslt(StaffBean result, int position);
}
