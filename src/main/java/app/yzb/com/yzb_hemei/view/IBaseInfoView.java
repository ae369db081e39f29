/*
 * IView callbacks for a base info request: a BaseResultInfo on success, or a message on failure.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.BaseResultInfo;

import com.base.library.mvp.view.IView;

public interface IBaseInfoView extends IView {
    public void infoSuccuss(BaseResultInfo result);

    public void infoFail(String msg);
}
