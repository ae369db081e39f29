/*
 * Delivers to the view either a loaded ExecutionListResult with an int tag, or the success or
 * failure of an add-to-cart call.
 */
package app.yzb.com.yzb_hemei.fragment.view;

import app.yzb.com.yzb_hemei.bean.Active;
import app.yzb.com.yzb_hemei.bean.ExecutionListResult;

import com.base.library.mvp.view.IView;

public interface ConstructionsFragmentView extends IView {

    void getDataSuccus(ExecutionListResult result, int tag);

    void addShopCardSuccuss(Active result);

    void addShopCArdFail(String msg);

}
