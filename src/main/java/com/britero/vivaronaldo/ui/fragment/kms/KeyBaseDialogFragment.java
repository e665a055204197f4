/*
 * Base dialog fragment for key moments. It injects the bus, vibrator and error action in onCreate,
 * is registered with the bus only between onStart and onStop, and builds a full-screen dialog
 * without a title. Subclasses call initDefaultActionBar from their view setup to set a title and
 * wire the close button, and call vibrate to signal the moment.
 */
package com.britero.vivaronaldo.ui.fragment.kms;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.VivaRonaldoApplication;
import com.britero.vivaronaldo.core.api.action.ErrorAction;

import javax.inject.Inject;

public class KeyBaseDialogFragment extends DialogFragment {

    /**
     * Subclasses post to this bus, for example to show and hide progress dialogs.
     */
    @Inject
    public
    Bus bus;

    @Inject
    Vibrator vibrator;

    @Inject
    ErrorAction errorAction;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((VivaRonaldoApplication) getActivity().getApplication()).inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is undone in onStop, so the fragment receives bus events only while it is
        // started.
        bus.register(this);
        // getDialog is null when the fragment is not shown as a dialog, and the window settings
        // are skipped in that case. FLAG_KEEP_SCREEN_ON keeps the display on while the dialog is
        // visible.
        if (getDialog() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.dialog_animation);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        bus.unregister(this);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // The style must be set before super.onCreateDialog, which builds the dialog from the
        // theme set here. requestWindowFeature must also come before any content is set on the
        // dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.VivaRonaldo_NoActionBar);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    protected void initDefaultActionBar(View parentView, CharSequence title) {
        if (parentView != null) {
            TextView tv_title = (TextView) parentView.findViewById(R.id.action_bar_title);
            if (tv_title != null && title != null) {
                tv_title.setText(title);
            }

            TextView btn_close = (TextView) parentView.findViewById(R.id.action_close_button);
            if (btn_close != null) {
                btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        getDialog().dismiss();
                    }
                });
            }
        }

    }

    protected void initDefaultActionBar(View parentView, int title) {
        if (parentView != null) {
            TextView tv_title = (TextView) parentView.findViewById(R.id.action_bar_title);
            // Zero or negative values count as no title, so the layout's text stays; a positive
            // value is used as a string resource id.
            if (tv_title != null && title > 0) {
                tv_title.setText(title);
            }

            TextView btn_close = (TextView) parentView.findViewById(R.id.action_close_button);
            if (btn_close != null) {
                btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        getDialog().dismiss();
                    }
                });
            }
        }

    }


    protected void vibrate(){
        // Vibrates for 500 milliseconds.
        vibrator.vibrate(500);
    }
}
