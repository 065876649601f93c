/*
 * Part of the school server's stand-in (see SchoolServer): attendance, leave and approvals.
 */
package server;

class AttendRoutes {

    static void register(final SchoolServer s) {
    }
}
