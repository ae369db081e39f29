// Stand-in: part of the shop's server (see ShopServer).
package server;

/**
 * The server's paths for house cases, VR and sign-ups.
 */
final class CasePaths {

    private CasePaths() {
    }

    static void register(ShopServer server) {
    }
}
