/*
 * States a day cell can carry when a calendar grid is built.
 */
package com.rallato.hibaby.common.widget.calendar;

public enum CalanderType {
    TODAY,
    CURRENT_MONTH_DAY,
    PAST_MONTH_DAY,
    NEXT_MONTH_DAY,
    UNREACH_DAY,
    SIGN_DAY
}
