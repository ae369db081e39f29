// Stand-in: part of the shop's server (see ShopServer).
package server;

/**
 * The server's paths for package orders, the order list and order details.
 */
final class OrderPaths {

    private OrderPaths() {
    }

    static void register(ShopServer server) {
    }
}
