/*
 * Callbacks that report success, or an error message, after updating a purchase order's materials.
 */
package supplier.view;

import app.yzb.com.yzb_hemei.bean.Active;

import com.base.library.mvp.view.IView;

public interface SeePurchaseOrderMaterialsView extends IView {
    void updateMaterialsSuccuss(Active active);
    void updateMaterialsFail(String errorMsg);
}
