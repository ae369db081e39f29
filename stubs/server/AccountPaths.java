// Stand-in: part of the shop's server (see ShopServer).
package server;

/**
 * The server's paths for accounts: log in (worker/buyer, supplier, branch), SMS codes, register, passwords, log out, user info.
 */
final class AccountPaths {

    private AccountPaths() {
    }

    static void register(ShopServer server) {
    }
}
