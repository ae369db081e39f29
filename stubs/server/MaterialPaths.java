// Stand-in: part of the shop's server (see ShopServer).
package server;

/**
 * The server's paths for materials, categories, brands, merchants' own materials and merchants.
 */
final class MaterialPaths {

    private MaterialPaths() {
    }

    static void register(ShopServer server) {
    }
}
