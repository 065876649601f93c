// Stand-in for Tencent TAC analytics TACAnalyticsEvent: an event's id and its properties.
package com.tencent.tac.analytics;

import java.util.Properties;

public class TACAnalyticsEvent {

    private final String identifier;
    private final Properties properties;

    public TACAnalyticsEvent(String identifier, Properties properties) {
        this.identifier = identifier;
        this.properties = properties;
    }
}
