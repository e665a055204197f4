package com.lanrarix.robotoviews;

public final class R {

    public static final class id {

        public static final int regular = 2131230720;
        public static final int bold = 2131230721;
        public static final int italic = 2131230722;
        public static final int bold_italic = 2131230723;
        public static final int black = 2131230724;
        public static final int black_italic = 2131230725;
        public static final int condensed = 2131230726;
        public static final int condensed_bold = 2131230727;
        public static final int condensed_italic = 2131230728;
        public static final int condensed_bold_italic = 2131230729;
        public static final int light = 2131230730;
        public static final int light_italic = 2131230731;
        public static final int medium = 2131230732;
        public static final int medium_italic = 2131230733;
        public static final int thin = 2131230734;
        public static final int thin_italic = 2131230735;
        public static final int slab_regular = 2131230736;
        public static final int slab_bold = 2131230737;
        public static final int slab_light = 2131230738;
        public static final int slab_thin = 2131230739;
    }

    public static final class raw {

        public static final int roboto_black = 2131099664;
        public static final int roboto_black_italic = 2131099665;
        public static final int roboto_bold = 2131099666;
        public static final int roboto_bold_italic = 2131099667;
        public static final int roboto_condensed = 2131099668;
        public static final int roboto_condensed_bold = 2131099669;
        public static final int roboto_condensed_bold_italic = 2131099670;
        public static final int roboto_condensed_italic = 2131099671;
        public static final int roboto_italic = 2131099672;
        public static final int roboto_light = 2131099673;
        public static final int roboto_light_italic = 2131099674;
        public static final int roboto_medium = 2131099675;
        public static final int roboto_medium_italic = 2131099676;
        public static final int roboto_regular = 2131099677;
        public static final int roboto_slab_bold = 2131099678;
        public static final int roboto_slab_light = 2131099679;
        public static final int roboto_slab_regular = 2131099680;
        public static final int roboto_slab_thin = 2131099681;
        public static final int roboto_thin = 2131099682;
        public static final int roboto_thin_italic = 2131099683;
    }

    public static final class attr {

        public static final int typeface = 0x7f010004;
    }

    public static final class string {

        public static final int app_name = 0x7f0701cd;
    }

    public static final class styleable {

        public static final int[] RobotoTextView = { R.attr.typeface };
        public static final int RobotoTextView_typeface = 0;

        public static final int[] RobotoEditText = { R.attr.typeface };
        public static final int RobotoEditText_typeface = 0;

        public static final int[] RobotoAutoCompleteTextView = { R.attr.typeface };
        public static final int RobotoAutoCompleteTextView_typeface = 0;

        public static final int[] RobotoCheckBox = { R.attr.typeface };
        public static final int RobotoCheckBox_typeface = 0;

        public static final int[] RobotoRadioButton = { R.attr.typeface };
        public static final int RobotoRadioButton_typeface = 0;

        public static final int[] RobotoButton = { R.attr.typeface };
        public static final int RobotoButton_typeface = 0;

        public static final int[] RobotoToggleButton = { R.attr.typeface };
        public static final int RobotoToggleButton_typeface = 0;

        public static final int[] RobotoSwitch = { R.attr.typeface };
        public static final int RobotoSwitch_typeface = 0;

        public static final int[] RobotoCheckedTextView = { R.attr.typeface };
        public static final int RobotoCheckedTextView_typeface = 0;
    }
}
