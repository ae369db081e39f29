/*
 * Callbacks that report whether saving a spread product worked, or the error message.
 */
package supplier.view;

import app.yzb.com.yzb_hemei.bean.Active;

import com.base.library.mvp.view.IView;

public interface AddSpreadProductView extends IView {
    void saveSuccuss(Active active);
    void saveFail(String errorMsg);
}
