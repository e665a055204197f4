/*
 * Shows a fixed cancellation notice. onCreateView inflates the notice layout, and onViewCreated,
 * after the base class's setup, sets the action bar title and fills the notice text.
 */
package com.britero.vivaronaldo.ui.fragment.kms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britero.vivaronaldo.R;

/**
 * Full-screen notice that the current key moment was cancelled; the action bar's close button
 * dismisses it.
 */
public class CancelKeyFragment extends KeyBaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_key_moment_cancel, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both the title and the message are fixed string resources, so nothing about the
        // cancelled key moment itself is shown.
        initDefaultActionBar(view, R.string.KM_CANCELLED_TITLE);
        ((TextView) view.findViewById(R.id.km_cancel_text)).setText(R.string.KM_CANCELLED_MESSAGE);
    }
}
