// Stand-in: part of the shop's server (see ShopServer).
package server;

/**
 * The server's paths for customers, construction sites, services and staff.
 */
final class CustomerPaths {

    private CustomerPaths() {
    }

    static void register(ShopServer server) {
    }
}
