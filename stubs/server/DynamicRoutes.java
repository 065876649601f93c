/*
 * Part of the school server's stand-in (see SchoolServer): class moments, albums and growth manuals.
 */
package server;

class DynamicRoutes {

    static void register(final SchoolServer s) {
    }
}
