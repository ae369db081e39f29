// Stand-in: part of the shop's server (see ShopServer).
package server;

/**
 * The server's paths for the worker's home and mine tabs, banners, packages, messages pushed.
 */
final class HomePaths {

    private HomePaths() {
    }

    static void register(ShopServer server) {
    }
}
