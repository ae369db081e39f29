// Stand-in: part of the shop's server (see ShopServer).
package server;

/**
 * The server's paths for the supplier's and branch's purchase orders.
 */
final class PurchasePaths {

    private PurchasePaths() {
    }

    static void register(ShopServer server) {
    }
}
