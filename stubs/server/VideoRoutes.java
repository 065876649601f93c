/*
 * Part of the school server's stand-in (see SchoolServer): classroom cameras.
 */
package server;

class VideoRoutes {

    static void register(final SchoolServer s) {
    }
}
