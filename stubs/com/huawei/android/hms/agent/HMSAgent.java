// Stand-in for the Huawei HMS Agent (generated wrapper over HMS push): init and the token request.
package com.huawei.android.hms.agent;

import android.app.Application;

import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public class HMSAgent {

    /** Result code of a call made before init. */
    public static final int AGENT_NOT_INITIALIZED = -1000;

    private static Application application;

    public static boolean init(Application app) {
        application = app;
        return app != null;
    }

    public static class Push {

        /** Answers 0 once the agent is set up, else AGENT_NOT_INITIALIZED. */
        public static void getToken(GetTokenHandler handler) {
            handler.onResult(application != null ? 0 : AGENT_NOT_INITIALIZED);
        }
    }
}
