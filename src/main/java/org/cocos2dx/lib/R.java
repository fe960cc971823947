package org.cocos2dx.lib;

public final class R {
    private R(){}
    public static final class string{
        private string(){}
        public static int go = 2131165190;
        public static int search = 2131165234;
        public static int send = 2131165235;
        public static int done = 2131165187;
        public static int next = 2131165232;
    }
}
