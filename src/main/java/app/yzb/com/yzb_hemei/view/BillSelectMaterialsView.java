/*
 * IView callbacks for material results. succuss and moreSuccuss both take a MaterialPlusResult,
 * freeSuccuss takes a MaterialListResult, and each also takes an int position.
 */
package app.yzb.com.yzb_hemei.view;

import app.yzb.com.yzb_hemei.bean.MaterialListResult;
import app.yzb.com.yzb_hemei.bean.MaterialPlusResult;

import com.base.library.mvp.view.IView;

public interface BillSelectMaterialsView extends IView {
    public void succuss(MaterialPlusResult result, int position);

    public void freeSuccuss(MaterialListResult result, int position);
    public void moreSuccuss(MaterialPlusResult result, int position);
}
