/*
 * Part of the school server's stand-in (see SchoolServer): health records and medicine reminders.
 */
package server;

class HealthRoutes {

    static void register(final SchoolServer s) {
    }
}
