package com.tencent.tac.analytics;

public final class R {
    private R() {}

    public static final class string {
        public static final int app_name = 2131689527;
        public static final int tac_default_application_name;

        private string() {}

        static {
            tac_default_application_name = 2131690442;
        }
    }
}
