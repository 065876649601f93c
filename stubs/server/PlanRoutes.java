/*
 * Part of the school server's stand-in (see SchoolServer): teaching plans and recipes.
 */
package server;

class PlanRoutes {

    static void register(final SchoolServer s) {
    }
}
