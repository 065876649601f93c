/*
 * Part of the school server's stand-in (see SchoolServer): the Me page, profile, time cards and settings.
 */
package server;

class MeRoutes {

    static void register(final SchoolServer s) {
    }
}
