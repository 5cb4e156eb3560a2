package com.example.share_lib;

public final class R {

    public static final class drawable {
        public static final int umeng_socialize_back_icon = 0x7f0200f5;
        public static final int umeng_socialize_btn_bg = 0x7f0200f6;
        public static final int umeng_socialize_copy = 0x7f0200f7;
        public static final int umeng_socialize_copyurl = 0x7f0200f8;
        public static final int umeng_socialize_delete = 0x7f0200f9;
        public static final int umeng_socialize_edit_bg = 0x7f0200fa;
        public static final int umeng_socialize_fav = 0x7f0200fb;
        public static final int umeng_socialize_menu_default = 0x7f0200fc;
        public static final int umeng_socialize_more = 0x7f0200fd;
        public static final int umeng_socialize_qq = 0x7f0200fe;
        public static final int umeng_socialize_qzone = 0x7f0200ff;
        public static final int umeng_socialize_share_music = 0x7f020100;
        public static final int umeng_socialize_share_video = 0x7f020101;
        public static final int umeng_socialize_share_web = 0x7f020102;
        public static final int umeng_socialize_sina = 0x7f020103;
        public static final int umeng_socialize_wechat = 0x7f020104;
        public static final int umeng_socialize_wxcircle = 0x7f020105;
    }

    public static final class id {
        public static final int progress_bar_parent = 0x7f0d0161;
        public static final int root = 0x7f0d0162;
        public static final int socialize_image_view = 0x7f0d0158;
        public static final int socialize_text_view = 0x7f0d0159;
        public static final int umeng_back = 0x7f0d015c;
        public static final int umeng_del = 0x7f0d016a;
        public static final int umeng_image_edge = 0x7f0d0167;
        public static final int umeng_share_btn = 0x7f0d015d;
        public static final int umeng_share_icon = 0x7f0d0168;
        public static final int umeng_socialize_follow = 0x7f0d015e;
        public static final int umeng_socialize_follow_check = 0x7f0d015f;
        public static final int umeng_socialize_share_bottom_area = 0x7f0d0166;
        public static final int umeng_socialize_share_edittext = 0x7f0d0164;
        public static final int umeng_socialize_share_titlebar = 0x7f0d0163;
        public static final int umeng_socialize_share_word_num = 0x7f0d0165;
        public static final int umeng_socialize_titlebar = 0x7f0d015a;
        public static final int umeng_title = 0x7f0d015b;
        public static final int umeng_web_title = 0x7f0d0169;
        public static final int webView = 0x7f0d0160;
    }

    public static final class layout {
        public static final int socialize_share_menu_item = 0x7f040077;
        public static final int umeng_socialize_oauth_dialog = 0x7f040078;
        public static final int umeng_socialize_share = 0x7f040079;
    }

    public static final class string {
        public static final int umeng_socialize_sharetodouban = 0x7f060104;
        public static final int umeng_socialize_sharetolinkin = 0x7f060108;
        public static final int umeng_socialize_sharetorenren = 0x7f060105;
        public static final int umeng_socialize_sharetosina = 0x7f060103;
        public static final int umeng_socialize_sharetotencent = 0x7f060106;
        public static final int umeng_socialize_sharetotwitter = 0x7f060107;
    }

    public static final class style {
        public static final int Theme_UMDefault = 0x7f09018f;
        public static final int umeng_socialize_popup_dialog = 0x7f09018e;
    }
}
