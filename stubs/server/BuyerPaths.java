// Stand-in: part of the shop's server (see ShopServer).
package server;

/**
 * The server's paths for the buyer's purchase cart, sites and payment.
 */
final class BuyerPaths {

    private BuyerPaths() {
    }

    static void register(ShopServer server) {
    }
}
