// Stand-in for Tencent TAC analytics TACAnalyticsService: the pages on screen and the events tracked, kept in memory.
package com.tencent.tac.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Only keeps pages and events in memory; TAC analytics reports them to its server.
 */
public class TACAnalyticsService {

    private static final TACAnalyticsService INSTANCE = new TACAnalyticsService();

    private final Set<String> pages = new LinkedHashSet<>();
    private final List<TACAnalyticsEvent> events = new ArrayList<>();

    public static TACAnalyticsService getInstance() {
        return INSTANCE;
    }

    public synchronized void trackPageAppear(Context context, String pageName) {
        pages.add(pageName);
    }

    public synchronized void trackPageDisappear(Context context, String pageName) {
        pages.remove(pageName);
    }

    public synchronized void trackEvent(Context context, TACAnalyticsEvent event) {
        events.add(event);
    }
}
