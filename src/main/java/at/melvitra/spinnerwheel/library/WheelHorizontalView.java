package at.melvitra.spinnerwheel.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A wheel whose items run from left to right.
 */
public class WheelHorizontalView extends AbstractWheel {

    public WheelHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isVertical() {
        return false;
    }
}
