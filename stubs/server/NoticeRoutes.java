/*
 * Part of the school server's stand-in (see SchoolServer): class notices, payment notices, system notifications, news and activities.
 */
package server;

class NoticeRoutes {

    static void register(final SchoolServer s) {
    }
}
