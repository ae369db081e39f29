package supplier.bean;

import com.base.library.net.GsonBaseProtocol;

/**
 * Reply of the plain purchase order details request. Only its answer code and message are read:
 * the details screen loads the order again with its own request
 * ({@link PurchaseOrderDetailsPerfectBean}).
 */
public class PurchaseOrderDetailsBean extends GsonBaseProtocol {
}
