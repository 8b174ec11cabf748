package com.yanzhenjie.loading;

public final class R {

    public static final class id {
        public static final int loading_view = 2131230983;
        public static final int loading_tv_message = 2131230982;

        private id() {

        }
    }

    public static final class layout {
        public static final int loading_wait_dialog = 2131427467;

        private layout() {

        }
    }

    public static final class string {
        public static final int loading_default_messsage = 2131558539;

        private string() {

        }
    }

    public static final class style {
        public static final int loadingDialog = 2131624436;
        public static final int loadingDialog_Loading = 2131624437;

        private style() {

        }
    }
}
