package at.melvitra.spinnerwheel.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A wheel whose items run from top to bottom.
 */
public class WheelVerticalView extends AbstractWheel {

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isVertical() {
        return true;
    }
}
