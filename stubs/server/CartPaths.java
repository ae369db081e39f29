// Stand-in: part of the shop's server (see ShopServer).
package server;

/**
 * The server's paths for the cart and the combined order.
 */
final class CartPaths {

    private CartPaths() {
    }

    static void register(ShopServer server) {
    }
}
