// Stand-in: part of the shop's server (see ShopServer).
package server;

/**
 * The server's paths for points, VIP, invites and trading records.
 */
final class PointsPaths {

    private PointsPaths() {
    }

    static void register(ShopServer server) {
    }
}
