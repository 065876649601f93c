/*
 * Part of the school server's stand-in (see SchoolServer): the school bus.
 */
package server;

class BusRoutes {

    static void register(final SchoolServer s) {
    }
}
