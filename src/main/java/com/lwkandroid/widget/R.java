package com.lwkandroid.widget;

public final class R {
    public R() {
    }

    public static final class attr {
        public static final int all_text_color = 2130772383;
        public static final int bg_color = 2130772378;
        public static final int is_left_as_back = 2130772380;
        public static final int is_left_as_back_without_text = 2130772381;
        public static final int left_back_drawable = 2130772382;
        public static final int left_image = 2130772384;
        public static final int left_text = 2130772379;
        public static final int left_text_color = 2130772393;
        public static final int right_image01 = 2130772389;
        public static final int right_image02 = 2130772391;
        public static final int right_text01 = 2130772388;
        public static final int right_text02 = 2130772390;
        public static final int right_text_color01 = 2130772394;
        public static final int right_text_color02 = 2130772395;
        public static final int text_size_item = 2130772386;
        public static final int text_size_title = 2130772385;
        public static final int title_text = 2130772387;
        public static final int title_text_color = 2130772392;

        public attr() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2131623969;
        public static final int colorPrimary = 2131623970;
        public static final int colorPrimaryDark = 2131623971;

        public color() {
        }
    }

    public static final class dimen {
        public static final int cab_back_drawable_height = 2131361884;
        public static final int cab_back_drawable_padding = 2131361885;
        public static final int cab_back_drawable_width = 2131361886;
        public static final int cab_height = 2131361887;
        public static final int cab_menu_min_size = 2131361888;
        public static final int cab_text_padding = 2131361889;
        public static final int cab_text_size = 2131361890;
        public static final int cab_title_size = 2131361891;

        public dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_common_actionbar_menu_selector = 2130837592;
        public static final int icon_arrow_left = 2130837625;
        public static final int shape_rect_radius0dp_00000000 = 2130837739;
        public static final int shape_rect_radius0dp_25000000 = 2130837740;

        public drawable() {
        }
    }

    public static final class id {
        public static final int fl_comactionbar_left = 2131689955;
        public static final int fl_comactionbar_right01 = 2131689962;
        public static final int fl_comactionbar_right02 = 2131689959;
        public static final int img_comactionbar_left = 2131690046;
        public static final int img_comactionbar_right01 = 2131690048;
        public static final int img_comactionbar_right02 = 2131690049;
        public static final int tv_comactionbar_left = 2131690047;
        public static final int tv_comactionbar_right01 = 2131690050;
        public static final int tv_comactionbar_right02 = 2131690051;
        public static final int tv_comactionbar_title = 2131690052;
        public static final int vs_comactionbar_left_image = 2131689957;
        public static final int vs_comactionbar_left_text = 2131689956;
        public static final int vs_comactionbar_right_image01 = 2131689964;
        public static final int vs_comactionbar_right_image02 = 2131689961;
        public static final int vs_comactionbar_right_text01 = 2131689963;
        public static final int vs_comactionbar_right_text02 = 2131689960;
        public static final int vs_comactionbar_title = 2131689958;

        public id() {
        }
    }

    public static final class layout {
        public static final int layout_comactionbar = 2130968687;
        public static final int viewstub_comactionbar_left_image = 2130968729;
        public static final int viewstub_comactionbar_left_text = 2130968730;
        public static final int viewstub_comactionbar_right_image01 = 2130968731;
        public static final int viewstub_comactionbar_right_image02 = 2130968732;
        public static final int viewstub_comactionbar_right_text01 = 2130968733;
        public static final int viewstub_comactionbar_right_text02 = 2130968734;
        public static final int viewstub_comactionbar_title_text = 2130968735;

        public layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131296299;
        public static final int cab_back = 2131296302;

        public string() {
        }
    }

    public static final class styleable {
        public static final int ComActionBar_all_text_color = 5;
        public static final int ComActionBar_bg_color = 0;
        public static final int ComActionBar_is_left_as_back = 2;
        public static final int ComActionBar_is_left_as_back_without_text = 3;
        public static final int ComActionBar_left_back_drawable = 4;
        public static final int ComActionBar_left_image = 6;
        public static final int ComActionBar_left_text = 1;
        public static final int ComActionBar_left_text_color = 15;
        public static final int ComActionBar_right_image01 = 11;
        public static final int ComActionBar_right_image02 = 13;
        public static final int ComActionBar_right_text01 = 10;
        public static final int ComActionBar_right_text02 = 12;
        public static final int ComActionBar_right_text_color01 = 16;
        public static final int ComActionBar_right_text_color02 = 17;
        public static final int ComActionBar_text_size_item = 8;
        public static final int ComActionBar_text_size_title = 7;
        public static final int ComActionBar_title_text = 9;
        public static final int ComActionBar_title_text_color = 14;
        public static final int[] ComActionBar = new int[]{2130772378, 2130772379, 2130772380, 2130772381, 2130772382, 2130772383, 2130772384, 2130772385, 2130772386, 2130772387, 2130772388, 2130772389, 2130772390, 2130772391, 2130772392, 2130772393, 2130772394, 2130772395};

        public styleable() {
        }
    }
}
