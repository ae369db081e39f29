/*
 * IView callbacks for a staff info change: a SaveStaffResult on success, or a message on failure.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.SaveStaffResult;

import com.base.library.mvp.view.IView;

public interface IChangeStaffInfoView extends IView {
    public void changeStaffInfoSuccuss(SaveStaffResult result);

    public void changeStaffInfoFail(String msg);
}
