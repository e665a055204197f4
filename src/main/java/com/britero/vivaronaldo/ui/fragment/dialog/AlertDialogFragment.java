package com.britero.vivaronaldo.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.britero.vivaronaldo.R;

/**
 * Alert dialog with a title and a message.
 * <p/>
 * It will:
 * -> have 1 button for simple alerts ( default );
 * -> have 2 buttons when a negative listener is set.
 */
public class AlertDialogFragment extends DialogFragment {

    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    // The text IDs by default
    private int positiveText = R.string.OK;
    /**
     * Used only when a negative listener is set; a negative text alone adds no button.
     */
    private int negativeText = R.string.CANCEL;

    /**
     * Listeners are kept in fields, not in the arguments Bundle, so only this instance holds them;
     * onCreate closes a two-button dialog that is made again without them.
     */
    public static AlertDialogFragment newInstance(int title, int textId,
                                                  DialogInterface.OnClickListener positiveListener,
                                                  DialogInterface.OnClickListener negativeListener) {

        AlertDialogFragment frag = new AlertDialogFragment();

        Bundle args = new Bundle();
        args.putInt("title", title);
        args.putInt("textId", textId);

        frag.setArguments(args);
        frag.setPositiveListener(positiveListener);
        frag.setNegativeListener(negativeListener);
        return frag;
    }

    /**
     * The text goes under "text", which onCreateDialog checks before "textId".
     */
    public static AlertDialogFragment newInstance(int title, String text,
                                                  DialogInterface.OnClickListener positiveListener,
                                                  DialogInterface.OnClickListener negativeListener) {

        AlertDialogFragment frag = new AlertDialogFragment();

        Bundle args = new Bundle();
        args.putInt("title", title);
        args.putString("text", text);

        frag.setArguments(args);
        frag.setPositiveListener(positiveListener);
        frag.setNegativeListener(negativeListener);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_Panel);
        // The listeners are not saved, so a two-button dialog made again after a rotation or a
        // restore could no longer act: it closes instead, and the user asks again.
        if (savedInstanceState != null && savedInstanceState.getBoolean("twoButtons")) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("twoButtons", negativeListener != null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        VivaRonaldoDialogBuilder alertDialogBuilder = new VivaRonaldoDialogBuilder(getActivity());

        alertDialogBuilder.setDividerColor("#FF4830");
        alertDialogBuilder.setTitleColor("#FF4830");

        // Bundle.getInt returns 0 for a missing key, so a title of 0 or less means no title.
        if (getArguments().getInt("title") > 0) {
            alertDialogBuilder.setTitle(getArguments().getInt("title"));
        }

        // A non-null "text" wins over "textId"; an empty string leaves the dialog without a
        // message rather than falling back.
        if (getArguments().getString("text", null) != null) {
            if (!TextUtils.isEmpty(getArguments().getString("text", null)))
                alertDialogBuilder.setMessage(getArguments().getString("text"));
        } else {
            alertDialogBuilder.setMessage(getArguments().getInt("textId"));
        }

        // positive button text and action
        alertDialogBuilder.setPositiveButton(positiveText, positiveListener);

        // One button by default, two only when a negative listener was given.
        if (negativeListener != null) {
            alertDialogBuilder.setNegativeButton(negativeText, negativeListener);
        }

        return alertDialogBuilder.create();
    }

    /**
     * Takes effect only if called before onCreateDialog runs, where the text is read.
     */
    public void setPositiveText(int positiveText) {
        this.positiveText = positiveText;
    }

    public void setNegativeText(int negativeText) {
        this.negativeText = negativeText;
    }

    public void setPositiveListener(DialogInterface.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setNegativeListener(DialogInterface.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }
}
