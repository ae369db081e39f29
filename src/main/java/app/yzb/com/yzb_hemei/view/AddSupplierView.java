/*
 * IView callbacks that deliver a MaterialClassifyBean and, separately, an add request's outcome as
 * an Active result or a failure message.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.fragment.bean.MaterialClassifyBean;

import com.base.library.mvp.view.IView;

public interface AddSupplierView extends IView {
    public void succuss(MaterialClassifyBean result);

    public void addSuccuss(Active result);
    public void addFail(String msg);

}
