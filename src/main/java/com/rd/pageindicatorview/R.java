package com.rd.pageindicatorview;

public final class R {

    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int piv_animationDuration = 2130969127;
        public static final int piv_animationType = 2130969128;
        public static final int piv_autoVisibility = 2130969129;
        public static final int piv_count = 2130969130;
        public static final int piv_dynamicCount = 2130969131;
        public static final int piv_interactiveAnimation = 2130969132;
        public static final int piv_orientation = 2130969133;
        public static final int piv_padding = 2130969134;
        public static final int piv_radius = 2130969135;
        public static final int piv_rtl_mode = 2130969136;
        public static final int piv_scaleFactor = 2130969137;
        public static final int piv_select = 2130969138;
        public static final int piv_selectedColor = 2130969139;
        public static final int piv_strokeWidth = 2130969140;
        public static final int piv_unselectedColor = 2130969141;
        public static final int piv_viewPager = 2130969142;
    }

    public static final class id {
        private id() {
        }

        public static final int auto = 2131296304;
        public static final int color = 2131296376;
        public static final int drop = 2131296446;
        public static final int fill = 2131296505;
        public static final int horizontal = 2131296539;
        public static final int none = 2131296846;
        public static final int off = 2131296853;
        public static final int on = 2131296856;
        public static final int scale = 2131297168;
        public static final int slide = 2131297208;
        public static final int swap = 2131297244;
        public static final int thinWorm = 2131297282;
        public static final int vertical = 2131297503;
        public static final int worm = 2131297522;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] PageIndicatorView = {attr.piv_animationDuration,
                attr.piv_animationType,
                attr.piv_autoVisibility,
                attr.piv_count,
                attr.piv_dynamicCount,
                attr.piv_interactiveAnimation,
                attr.piv_orientation,
                attr.piv_padding,
                attr.piv_radius,
                attr.piv_rtl_mode,
                attr.piv_scaleFactor,
                attr.piv_select,
                attr.piv_selectedColor,
                attr.piv_strokeWidth,
                attr.piv_unselectedColor,
                attr.piv_viewPager
        };
        public static final int PageIndicatorView_piv_animationDuration = 0;
        public static final int PageIndicatorView_piv_animationType = 1;
        public static final int PageIndicatorView_piv_autoVisibility = 2;
        public static final int PageIndicatorView_piv_count = 3;
        public static final int PageIndicatorView_piv_dynamicCount = 4;
        public static final int PageIndicatorView_piv_interactiveAnimation = 5;
        public static final int PageIndicatorView_piv_orientation = 6;
        public static final int PageIndicatorView_piv_padding = 7;
        public static final int PageIndicatorView_piv_radius = 8;
        public static final int PageIndicatorView_piv_rtl_mode = 9;
        public static final int PageIndicatorView_piv_scaleFactor = 10;
        public static final int PageIndicatorView_piv_select = 11;
        public static final int PageIndicatorView_piv_selectedColor = 12;
        public static final int PageIndicatorView_piv_strokeWidth = 13;
        public static final int PageIndicatorView_piv_unselectedColor = 14;
        public static final int PageIndicatorView_piv_viewPager = 15;
    }
}
