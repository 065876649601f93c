/*
 * Part of the school server's stand-in (see SchoolServer): payments.
 */
package server;

class PaymentRoutes {

    static void register(final SchoolServer s) {
    }
}
