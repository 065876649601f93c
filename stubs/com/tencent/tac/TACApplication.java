// Stand-in for Tencent TAC (tac-core) TACApplication: keeps the options the app configures and starts messaging.
package com.tencent.tac;

import android.content.Context;

import com.tencent.tac.messaging.TACMessagingService;
import com.tencent.tac.option.TACApplicationOptions;

public class TACApplication {

    private static TACApplicationOptions options;

    public static void configureWithOptions(Context context, TACApplicationOptions options) {
        TACApplication.options = options;
        TACMessagingService.getInstance().start(context);
    }
}
