// Stand-in: part of the shop's server (see ShopServer).
package server;

/**
 * The server's paths for the supplier's and branch's messages, mine, money and company.
 */
final class SupplierPaths {

    private SupplierPaths() {
    }

    static void register(ShopServer server) {
    }
}
