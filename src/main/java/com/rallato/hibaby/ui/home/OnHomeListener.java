/*
 * Callback for passing an unread system-notice count to a listener.
 */
package com.rallato.hibaby.ui.home;

public interface OnHomeListener {
    void setSysUnReadCount(int count);
}
