/*
 * Builds one vertical body in the constructor and hands it to the dialog with setView. setTitle
 * and setMessage write into the body's own text views and make them visible, instead of using the
 * platform's title and message. The title and divider appear together. The custom frame is always
 * in the body and stays empty until setCustomView. The string colour setters go through
 * Color.parseColor, which throws IllegalArgumentException on an unparsable string.
 */
package com.britero.vivaronaldo.ui.fragment.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Alert dialog builder whose body is a coloured title, a coloured divider under it, the message
 * and then a custom view, each shown once set. The buttons are the usual ones.
 */
public class VivaRonaldoDialogBuilder extends AlertDialog.Builder {

    private final TextView title;
    private final View divider;
    private final TextView message;
    private final FrameLayout custom;

    public VivaRonaldoDialogBuilder(Context context) {
        super(context);
        // 16dp in pixels, used as the base for every padding: density 2.0 gives 32.
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);

        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setPadding(pad, pad, pad, pad / 2);
        title.setVisibility(View.GONE);
        body.addView(title);

        divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        divider.setVisibility(View.GONE);
        // The divider is an eighth of the padding tall but never under one pixel: a pad of 32
        // gives 4, and any pad below 16 gives 1.
        body.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, pad / 8)));

        message = new TextView(context);
        message.setPadding(pad, pad, pad, 0);
        message.setVisibility(View.GONE);
        body.addView(message);

        custom = new FrameLayout(context);
        custom.setPadding(pad, pad / 2, pad, 0);
        body.addView(custom);

        setView(body);
    }

    public VivaRonaldoDialogBuilder setTitleColor(int color) {
        title.setTextColor(color);
        return this;
    }

    public VivaRonaldoDialogBuilder setTitleColor(String color) {
        return setTitleColor(Color.parseColor(color));
    }

    public VivaRonaldoDialogBuilder setDividerColor(int color) {
        divider.setBackgroundColor(color);
        return this;
    }

    public VivaRonaldoDialogBuilder setDividerColor(String color) {
        return setDividerColor(Color.parseColor(color));
    }

    @Override
    public VivaRonaldoDialogBuilder setTitle(CharSequence text) {
        title.setText(text);
        // Any call shows both the title and the divider, even with empty text, and nothing in this
        // class hides them again.
        title.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public VivaRonaldoDialogBuilder setTitle(int textId) {
        // getText keeps any styling in the string resource, which the CharSequence overload then
        // shows as is.
        return setTitle(getContext().getText(textId));
    }

    @Override
    public VivaRonaldoDialogBuilder setMessage(CharSequence text) {
        message.setText(text);
        message.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public VivaRonaldoDialogBuilder setMessage(int textId) {
        return setMessage(getContext().getText(textId));
    }

    /** Shows the view below the message. */
    public VivaRonaldoDialogBuilder setCustomView(View view) {
        // Removing first makes each call replace the earlier custom view instead of stacking under
        // it. A view that already has a parent makes addView throw.
        custom.removeAllViews();
        custom.addView(view);
        return this;
    }
}
