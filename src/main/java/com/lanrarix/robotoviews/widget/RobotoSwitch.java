package com.lanrarix.robotoviews.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * A Switch for layouts; it shows the platform's default face, which is Roboto.
 */
public class RobotoSwitch extends Switch {

    public RobotoSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
