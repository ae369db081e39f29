/*
 * Callbacks that report whether adding purchase materials worked, with an error message on
 * failure, and return a fetched material with a position.
 */
package supplier.view;

import app.yzb.com.yzb_hemei.bean.Active;

import com.base.library.mvp.view.IView;

import supplier.bean.PurchaseMaterialsBean;

public interface AddPurchaseMaterailsView extends IView {
   void  addMaterialsSuccuss(Active active);
   void addMaterialsFail(String errorMsg);
   void getMaterialSuccuss(PurchaseMaterialsBean purchaseMaterialsBean, int position);
}
