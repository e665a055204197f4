package at.melvitra.spinnerwheel.library;

public final class R {
    public static final class attr {
        public static final int isAllVisible=0x7f010007;
        public static final int visibleItems=0x7f010006;
        public static final int selectionDividerHeight=0x7f0100a1;
        public static final int selectionDividerDimmedAlpha=0x7f01000a;
        public static final int selectionDividerActiveAlpha=0x7f01000b;
        public static final int selectionDividerWidth=0x7f0100a0;
        public static final int itemsDimmedAlpha=0x7f01000d;
        public static final int selectionDivider=0x7f01000c;
        public static final int isCyclic=0x7f01000e;
        public static final int itemOffsetPercent=0x7f010008;
        public static final int itemsPadding=0x7f010009;
    }
    public static final class styleable {
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#enabled}
         * attribute's value can be found in the {@link #AbstractWheelView} array.
         */
        public static final int AbstractWheelView_android_enabled = 0;
        /**
         * <p>This symbol is the offset where the {@link at.melvitra.spinnerwheel.library.R.attr#isAllVisible}
         * attribute's value can be found in the {@link #AbstractWheelView} array.
         * @attr name at.melvitra.spinnerwheel.library:isAllVisible
         */
        public static final int AbstractWheelView_isAllVisible = 2;
        /**
         * <p>This symbol is the offset where the {@link at.melvitra.spinnerwheel.library.R.attr#visibleItems}
         * attribute's value can be found in the {@link #AbstractWheelView} array.
         * @attr name at.melvitra.spinnerwheel.library:visibleItems
         */
        public static final int AbstractWheelView_visibleItems = 1;
        /**
         * <p>This symbol is the offset where the {@link at.melvitra.spinnerwheel.library.R.attr#selectionDividerDimmedAlpha}
         * attribute's value can be found in the {@link #AbstractWheelView} array.
         * @attr name at.melvitra.spinnerwheel.library:selectionDividerDimmedAlpha
         */
        public static final int AbstractWheelView_selectionDividerDimmedAlpha = 5;
        /**
         * <p>This symbol is the offset where the {@link at.melvitra.spinnerwheel.library.R.attr#selectionDividerActiveAlpha}
         * attribute's value can be found in the {@link #AbstractWheelView} array.
         * @attr name at.melvitra.spinnerwheel.library:selectionDividerActiveAlpha
         */
        public static final int AbstractWheelView_selectionDividerActiveAlpha = 6;
        /**
         * <p>This symbol is the offset where the {@link at.melvitra.spinnerwheel.library.R.attr#selectionDivider}
         * attribute's value can be found in the {@link #AbstractWheelView} array.
         * @attr name at.melvitra.spinnerwheel.library:selectionDivider
         */
        public static final int AbstractWheelView_selectionDivider = 7;
        /**
         * <p>This symbol is the offset where the {@link at.melvitra.spinnerwheel.library.R.attr#itemsDimmedAlpha}
         * attribute's value can be found in the {@link #AbstractWheelView} array.
         * @attr name at.melvitra.spinnerwheel.library:itemsDimmedAlpha
         */
        public static final int AbstractWheelView_itemsDimmedAlpha = 8;
        /**
         * <p>This symbol is the offset where the {@link at.melvitra.spinnerwheel.library.R.attr#isCyclic}
         * attribute's value can be found in the {@link #AbstractWheelView} array.
         * @attr name at.melvitra.spinnerwheel.library:isCyclic
         */
        public static final int AbstractWheelView_isCyclic = 9;
        /**
         * <p>This symbol is the offset where the {@link at.melvitra.spinnerwheel.library.R.attr#itemOffsetPercent}
         * attribute's value can be found in the {@link #AbstractWheelView} array.
         * @attr name at.melvitra.spinnerwheel.library:itemOffsetPercent
         */
        public static final int AbstractWheelView_itemOffsetPercent = 3;
        /**
         * <p>This symbol is the offset where the {@link at.melvitra.spinnerwheel.library.R.attr#itemsPadding}
         * attribute's value can be found in the {@link #AbstractWheelView} array.
         * @attr name at.melvitra.spinnerwheel.library:itemsPadding
         */
        public static final int AbstractWheelView_itemsPadding = 4;
        /**
         * <p>This symbol is the offset where the {@link at.melvitra.spinnerwheel.library.R.attr#selectionDividerWidth}
         * attribute's value can be found in the {@link #WheelHorizontalView} array.
         * @attr name at.melvitra.spinnerwheel.library:selectionDividerWidth
         */
        public static final int WheelHorizontalView_selectionDividerWidth = 0;
        /**
         * <p>This symbol is the offset where the {@link at.melvitra.spinnerwheel.library.R.attr#selectionDividerHeight}
         * attribute's value can be found in the {@link #WheelVerticalView} array.
         * @attr name at.melvitra.spinnerwheel.library:selectionDividerHeight
         */
        public static final int WheelVerticalView_selectionDividerHeight = 0;
        public static final int[] AbstractWheelView = {
            0x0101000e, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e
        };
        public static final int[] WheelHorizontalView = { 0x7f0100a0 };
        public static final int[] WheelVerticalView = { 0x7f0100a1 };
    }
    public static final class drawable {
        public static final int wheel_bg_hor=0x7f020422;
        public static final int wheel_bg_ver=0x7f020423;
        public static final int wheel_val=0x7f020424;
    }
}
