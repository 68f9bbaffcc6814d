package com.fenvinix.sweetcake.tw;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int trans=0x7f050000;
    }
    public static final class drawable {
        public static final int gh_closebutton=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int icon=0x7f020002;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int inaugur2=0x7f040000;
        public static final int logo=0x7f040001;
        public static final int new_break=0x7f040002;
        public static final int new_in_game=0x7f040003;
        public static final int new_light=0x7f040004;
        public static final int new_lose=0x7f040005;
        public static final int new_milk=0x7f040006;
        public static final int new_money=0x7f040007;
        public static final int new_okmark=0x7f040008;
        public static final int new_title=0x7f040009;
        public static final int new_win=0x7f04000a;
        public static final int new_wrong=0x7f04000b;
        public static final int talk3=0x7f04000c;
        public static final int title=0x7f04000d;
        public static final int tittle_mainselect1=0x7f04000e;
    }
    public static final class string {
        public static final int app_name=0x7f070001;
        public static final int hello=0x7f070000;
    }
    public static final class style {
        public static final int listdialog = 0x7f060001;
        public static final int viewFlip_layout = 0x7f060000;
    }
}
