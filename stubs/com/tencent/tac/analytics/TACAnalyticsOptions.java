// Stand-in for Tencent TAC analytics TACAnalyticsOptions: the report strategy.
package com.tencent.tac.analytics;

public class TACAnalyticsOptions {

    private TACAnalyticsStrategy strategy = TACAnalyticsStrategy.INSTANT;

    public TACAnalyticsOptions strategy(TACAnalyticsStrategy strategy) {
        this.strategy = strategy;
        return this;
    }
}
