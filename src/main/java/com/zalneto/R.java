package com.zalneto;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int logo = 0x7f030000;
        public static int splash = 0x7f030033;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 0x7f060000;
    }

    public static final class id {
        private id() {
        }

        public static int welcome_logo = 0x7f04004a;
        public static int welcome_zg = 0x7f04004b;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_skin_check = 0x7f050000;
    }

    public static final class string {
        private string() {
        }

        public static int app_id = 0x7f070000;
        public static int app_name = 0x7f070001;
        public static int appkey = 0x7f070002;
        public static int game_version = 0x7f070004;
        public static int gkey = 0x7f070005;
        public static int http_server_account = 0x7f070007;
        public static int sdk_app_id = 0x7f070031;
    }

    public static final class xml {
        private xml() {
        }

        public static int network_security_config = 0x7f090000;
    }
}
