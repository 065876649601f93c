/*
 * Part of the school server's stand-in (see SchoolServer): grades, classes, students, parents and homework; the class and student lists other modules read.
 */
package server;

class ClassRoutes {

    static void register(final SchoolServer s) {
    }
}
