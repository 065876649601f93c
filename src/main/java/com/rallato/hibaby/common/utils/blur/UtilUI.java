package com.rallato.hibaby.common.utils.blur;

/**
 * One of UtilBox's helper groups; nothing in the app calls into it yet.
 */
public class UtilUI {
}
