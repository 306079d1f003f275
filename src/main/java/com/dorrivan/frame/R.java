package com.dorrivan.frame;

public final class R {

    private R() {}

    public static final class color {

        private color() {}

        public static int bg_black_10 = 0x7f060026;
        public static int bg_black_15 = 0x7f060027;
        public static int bg_black_20 = 0x7f060028;
        public static int bg_black_25 = 0x7f060029;
        public static int bg_black_5 = 0x7f06002a;
        public static int bg_black_50 = 0x7f06002b;
        public static int bg_black_75 = 0x7f06002c;
        public static int bg_white_10 = 0x7f06002f;
        public static int bg_white_15 = 0x7f060030;
        public static int bg_white_20 = 0x7f060031;
        public static int bg_white_25 = 0x7f060032;
        public static int bg_white_5 = 0x7f060033;
        public static int bg_white_50 = 0x7f060034;
        public static int black = 0x7f060035;
        public static int blue_gray_100 = 0x7f060036;
        public static int blue_gray_200 = 0x7f060037;
        public static int blue_gray_300 = 0x7f060038;
        public static int blue_gray_400 = 0x7f060039;
        public static int blue_gray_50 = 0x7f06003a;
        public static int blue_gray_500 = 0x7f06003b;
        public static int blue_gray_600 = 0x7f06003c;
        public static int blue_gray_700 = 0x7f06003d;
        public static int blue_gray_800 = 0x7f06003e;
        public static int blue_gray_900 = 0x7f06003f;
        public static int gray = 0x7f0600a9;
        public static int gray_100 = 0x7f0600aa;
        public static int gray_200 = 0x7f0600ab;
        public static int gray_300 = 0x7f0600ac;
        public static int gray_400 = 0x7f0600ad;
        public static int gray_50 = 0x7f0600ae;
        public static int gray_500 = 0x7f0600af;
        public static int gray_600 = 0x7f0600b0;
        public static int gray_700 = 0x7f0600b1;
        public static int gray_800 = 0x7f0600b2;
        public static int gray_900 = 0x7f0600b3;
        public static int green = 0x7f0600b4;
        public static int red = 0x7f06035f;
        public static int text_des = 0x7f060370;
        public static int text_title = 0x7f060373;
        public static int text_value = 0x7f060374;
        public static int transparent = 0x7f060377;
        public static int white = 0x7f06037a;
    }

    public static final class dimen {
        private dimen() {}

        public static int app_dialog_height = 0x7f070054;
        public static int app_dialog_width = 0x7f070055;
        public static int app_layout_margin_bottom_button = 0x7f070057;
        public static int app_layout_margin_left_right = 0x7f070058;
        public static int app_layout_margin_top_button = 0x7f070059;
        public static int text_large_size = 0x7f070340;
        public static int text_large_x_size = 0x7f070341;
        public static int text_large_xx_size = 0x7f070342;
        public static int text_large_xxx_size = 0x7f070343;
        public static int text_large_xxxxx_size = 0x7f070344;
        public static int text_middle_size = 0x7f070345;
        public static int text_small_size = 0x7f070346;
        public static int text_small_x_size = 0x7f070347;
        public static int text_small_xx_size = 0x7f070348;
        public static int text_small_xxx_size = 0x7f070349;
        public static int text_small_xxxx_size = 0x7f07034a;
        public static int text_small_xxxxx_size = 0x7f07034b;
    }

    public static final class drawable {
        private drawable() {}

        public static int app_icon_add_select = 0x7f080078;
        public static int app_icon_calculator = 0x7f080079;
        public static int app_icon_callendar = 0x7f08007a;
        public static int app_icon_camera = 0x7f08007b;
        public static int app_icon_chromium = 0x7f08007c;
        public static int app_icon_clock = 0x7f08007d;
        public static int app_icon_file = 0x7f08007e;
        public static int app_icon_mcast = 0x7f08007f;
        public static int app_icon_vlc = 0x7f080080;
        public static int app_icon_whiteboard = 0x7f080081;
        public static int app_icon_wps = 0x7f080082;
        public static int bg_circle_all_shape = 0x7f080090;
        public static int bg_circle_all_shape_small = 0x7f080091;
        public static int bg_circle_all_transparent = 0x7f080092;
        public static int bg_circle_bottom = 0x7f080093;
        public static int bg_circle_left_shape = 0x7f080094;
        public static int bg_circle_left_shape_activit = 0x7f080095;
        public static int bg_circle_middle_shape = 0x7f080096;
        public static int bg_circle_middle_shape_activit = 0x7f080097;
        public static int bg_circle_right_shape = 0x7f080098;
        public static int bg_circle_right_shape_activit = 0x7f080099;
        public static int bg_control_center_hide = 0x7f08009a;
        public static int bg_control_center_shape = 0x7f08009b;
        public static int btn_focused = 0x7f0800bb;
        public static int btn_normal = 0x7f0800bc;
        public static int btn_selector = 0x7f0800c1;
        public static int transparent = 0x7f08017a;
    }

    public static final class style {

        private style() {}

        public static int AppTheme = 0x7f13000c;
        public static int FloatingDialog = 0x7f13012d;
        public static int FloatingDialogNoFullscreen = 0x7f13012e;
    }
}
