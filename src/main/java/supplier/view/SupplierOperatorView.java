package supplier.view;

import com.base.library.mvp.view.IView;

/**
 * The operator screen: its presenter sends no requests, so there are no callbacks.
 */
public interface SupplierOperatorView extends IView {
}
