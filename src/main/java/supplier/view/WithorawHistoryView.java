package supplier.view;

import com.base.library.mvp.view.IView;

import supplier.bean.WithorawListBean;

/**
 * The withdrawal history list reports success and failure.
 */
public interface WithorawHistoryView extends IView {
    void getDataListSuccuss(WithorawListBean bean);
    void getDataListFail(String errorMsg);
}
