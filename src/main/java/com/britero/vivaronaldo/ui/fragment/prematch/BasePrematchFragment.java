/*
 * Base for the prematch picker screens. It holds the cancel and done buttons. Once the view
 * exists, it makes cancel pop the fragment back stack and hides done when the done flag is false.
 */
package com.britero.vivaronaldo.ui.fragment.prematch;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.ui.LoggedActivity;
import com.britero.vivaronaldo.ui.fragment.BaseFragment;

public class BasePrematchFragment extends BaseFragment {

    @InjectView(R.id.action_cancel_button)
    TextView cancelButton;
    @InjectView(R.id.action_done_button)
    TextView doneButton;

    /**
     * A subclass can set this to false before onViewCreated to hide done. INVISIBLE still keeps
     * the button's space in the layout.
     */
    protected boolean done = true;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast needs the host activity to be a LoggedActivity. Any other host throws
        // ClassCastException.
        final LoggedActivity activity = (LoggedActivity) getActivity();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getSupportFragmentManager().popBackStack();
            }
        });

        if (!done) {
            doneButton.setVisibility(View.INVISIBLE);
        }
    }
}
