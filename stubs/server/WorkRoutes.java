/*
 * Part of the school server's stand-in (see SchoolServer): Work tab, search, school introduction and statistics, registration.
 */
package server;

class WorkRoutes {

    static void register(final SchoolServer s) {
    }
}
