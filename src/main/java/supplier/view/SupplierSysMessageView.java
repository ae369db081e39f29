package supplier.view;

import com.base.library.mvp.view.IView;

/**
 * The supplier's system messages: its presenter sends no requests, so there are no callbacks.
 */
public interface SupplierSysMessageView extends IView {
}
