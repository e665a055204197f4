/*
 * Base for fragments built on ProgressFragment. onCreate injects the bus through the application's
 * graph, and the fragment is registered on the bus only between onResume and onPause. The action
 * bar helpers set a title and, for a LoggedActivity, wire the chat button to open the secondary
 * menu. Unlike BaseFragment, these helpers do not check the view for null.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.devspark.progressfragment.ProgressFragment;
import com.squareup.otto.Bus;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.VivaRonaldoApplication;
import com.britero.vivaronaldo.ui.LoggedActivity;

import javax.inject.Inject;

public class BaseProgressFragment extends ProgressFragment {

    @Inject
    Bus bus;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ((VivaRonaldoApplication)getActivity().getApplication()).inject(this);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Paired with unregister in onPause, so subclass @Subscribe handlers receive events only
        // while the fragment is resumed.
        bus.register(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        bus.unregister(this);
    }

    /**
     * The view must not be null, because findViewById on it is called without a check.
     */
    private void initDefaultActionBarMenu(View view){
        final Activity activity = getActivity();

        // menu is only for logged in users
        if (activity instanceof LoggedActivity){
            ImageView barChatButton = (ImageView) view.findViewById(R.id.action_bar_chat);
            if (barChatButton != null)
            barChatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((LoggedActivity)activity).showSecondaryMenu();
                }
            });
        }
    }

    /**
     * A null title leaves the existing text in place, but a null view throws NullPointerException.
     */
    protected void initDefaultActionBar(View view, CharSequence title){
        initDefaultActionBarMenu(view);

        TextView barTitle = (TextView) view.findViewById(R.id.action_bar_title);
        if (barTitle != null && title != null){
            barTitle.setText(title);
        }
    }

    /**
     * A resId of zero or less is treated as "no title" and leaves the text unchanged.
     */
    protected void initDefaultActionBar(View view, int resId){
        initDefaultActionBarMenu(view);

        TextView barTitle = (TextView) view.findViewById(R.id.action_bar_title);
        if (barTitle != null && resId > 0){
            barTitle.setText(resId);
        }
    }
}
