package supplier.view;

import com.base.library.mvp.view.IView;

/**
 * The supplier's message tab: its presenter sends no requests, so there are no callbacks.
 */
public interface SupplierMessageView extends IView {
}
