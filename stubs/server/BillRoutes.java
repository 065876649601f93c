/*
 * Part of the school server's stand-in (see SchoolServer): bills and account books.
 */
package server;

class BillRoutes {

    static void register(final SchoolServer s) {
    }
}
