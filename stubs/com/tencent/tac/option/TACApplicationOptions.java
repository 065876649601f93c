// Stand-in for Tencent TAC (tac-core) TACApplicationOptions: logging switch and each module's options.
package com.tencent.tac.option;

import android.content.Context;

import com.tencent.tac.analytics.TACAnalyticsOptions;

import java.util.HashMap;
import java.util.Map;

public class TACApplicationOptions {

    private final Map<String, Object> subOptions = new HashMap<>();
    private boolean loggingEnable = true;

    public static TACApplicationOptions newDefaultOptions(Context context) {
        TACApplicationOptions options = new TACApplicationOptions();
        options.subOptions.put("analytics", new TACAnalyticsOptions());
        return options;
    }

    public void setLoggingEnable(boolean enable) {
        this.loggingEnable = enable;
    }

    /** The options of the named module, or null for a module without options. */
    public Object sub(String module) {
        return subOptions.get(module);
    }
}
