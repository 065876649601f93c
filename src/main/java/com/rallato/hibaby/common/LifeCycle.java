/*
 * Two-callback contract for objects that follow a start and a stop.
 */
package com.rallato.hibaby.common;

public interface LifeCycle {

    void onStart();

    void onStop();
}
