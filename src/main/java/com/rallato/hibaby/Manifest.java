/*
 * Exposes four custom permission names as string constants, each prefixed with the teacher
 * application id, so other code can refer to them without repeating the literals.
 */
package com.rallato.hibaby;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.rallato.hibaby.teacher.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.rallato.hibaby.teacher.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.rallato.hibaby.teacher.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.rallato.hibaby.teacher.permission.PROCESS_PUSH_MSG";
  }
}
