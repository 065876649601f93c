// Stand-in for Tencent TAC analytics TACAnalyticsStrategy: when events are reported.
package com.tencent.tac.analytics;

public enum TACAnalyticsStrategy {
    INSTANT
}
