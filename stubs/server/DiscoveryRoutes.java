/*
 * Part of the school server's stand-in (see SchoolServer): parenting articles.
 */
package server;

class DiscoveryRoutes {

    static void register(final SchoolServer s) {
    }
}
