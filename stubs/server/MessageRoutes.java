/*
 * Part of the school server's stand-in (see SchoolServer): messages, contacts and push.
 */
package server;

class MessageRoutes {

    static void register(final SchoolServer s) {
    }
}
