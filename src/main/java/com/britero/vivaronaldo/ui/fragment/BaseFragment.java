/*
 * Base fragment that gets its Bus, ErrorAction and MatchManager from the application's object
 * graph in onCreate. Between onResume and onPause it is registered on the bus and set as the
 * activity's back-press listener. Subclasses call its helpers to fill in the action bar title and
 * chat button, to wire the bottom menu tabs, and to move to another fragment by posting a
 * FragmentChangeEvent. The bus is null until onCreate has run, so the resume, pause and navigation
 * code all depend on injection happening first.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.VivaRonaldoApplication;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.action.ErrorAction;
import com.britero.vivaronaldo.ui.BaseActivity;
import com.britero.vivaronaldo.ui.LoggedActivity;
import com.britero.vivaronaldo.ui.events.FragmentChangeEvent;
import com.britero.vivaronaldo.ui.interfaces.OnBackPressedListener;

import javax.inject.Inject;

public class BaseFragment extends Fragment implements OnBackPressedListener{

    @Inject
    public Bus bus;
    @Inject
    ErrorAction errorAction;
    @Inject
    MatchManager matchManager;

    /**
     * Injection runs after super.onCreate and needs an attached activity whose application is
     * VivaRonaldoApplication; any other application class makes the cast throw ClassCastException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ((VivaRonaldoApplication)getActivity().getApplication()).inject(this);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Registration lasts only while the fragment is resumed, so @Subscribe methods in
        // subclasses receive events only in that window; the activity's back-press listener is set
        // to this fragment in the same window.
        bus.register(this);
        ((BaseActivity)getActivity()).setBackPressedListener(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        // Mirrors onResume: unregisters from the bus and clears the back-press listener set there,
        // keeping the two calls paired.
        bus.unregister(this);
        ((BaseActivity)getActivity()).setBackPressedListener(null);
    }

    /**
     * Wires the action bar chat button only when the host is a LoggedActivity and the layout
     * contains that button; otherwise it does nothing.
     */
    private void initDefaultActionBarMenu(View view){
        if (view != null){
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
    }

    /**
     * A null view does nothing; a null title leaves the title view's current text in place.
     */
    protected void initDefaultActionBar(View view, CharSequence title){
        if (view != null){
            initDefaultActionBarMenu(view);

            TextView barTitle = (TextView) view.findViewById(R.id.action_bar_title);
            if (barTitle != null && title != null){
                barTitle.setText(title);
            }
        }
    }

    /**
     * Resource-id overload: a resId of zero or less is read as "no title", so passing 0 leaves the
     * current text unchanged.
     */
    protected void initDefaultActionBar(View view, int resId){
        if (view != null){
            initDefaultActionBarMenu(view);

            TextView barTitle = (TextView) view.findViewById(R.id.action_bar_title);
            if (barTitle != null && resId > 0){
                barTitle.setText(resId);
            }
        }
    }

    /**
     * Shorthand that keeps the previous fragment on the back stack and posts no tag.
     */
    protected void goToFragment(Fragment fragment){
        goToFragment(fragment, true, null);
    }

    protected void goToFragment(Fragment fragment, String tag){
        goToFragment(fragment, true, tag);
    }

    /**
     * Only posts a FragmentChangeEvent carrying the fragment, back-stack flag, tag and the four
     * open/close animations; whichever bus subscriber handles the event does the actual change. It
     * requires the bus injected in onCreate.
     */
    protected void goToFragment(Fragment fragment, boolean backStack, String tag){
        FragmentChangeEvent event = new FragmentChangeEvent(fragment);
        event.setBackStack(backStack);
        event.setTag(tag);
        event.setCustomAnimations(R.anim.activity_open_enter, R.anim.activity_open_exit,
                R.anim.activity_close_enter, R.anim.activity_close_exit);
        bus.post(event);
    }

    /**
     * Returns false by default; subclasses override it to change what a back press does while this
     * fragment is resumed.
     */
    @Override
    public boolean onBackPressed(){
        return false;
    }

    /**
     * Highlights the tab named by selected and wires all four tab buttons, only for a
     * LoggedActivity. The recognised keys are "feed", "play", "cheerr" and "more". Any other key
     * highlights nothing but still wires the buttons. A null selected throws NullPointerException
     * at the string switch.
     */
    protected void initMenuBar(View view, String selected) {
        if (view != null) {
            final Activity activity = getActivity();
            // menu is only for logged in users
            if (activity instanceof LoggedActivity) {
                TextView selected_menu_text = null;

                switch (selected){
                    case "feed":
                        selected_menu_text = (TextView) view.findViewById(R.id.menu_feed_text);
                        ImageView selected_feed_img = (ImageView) view.findViewById(R.id.menu_feed_image);
                        // The tab image for the selected key must exist in the layout, because it
                        // is used here without a null check.
                        selected_feed_img.setImageDrawable(getResources().getDrawable(R.drawable.tab_feed));
                        break;
                    case "play":
                        selected_menu_text = (TextView) view.findViewById(R.id.menu_play_text);
                        ImageView selected_play_img = (ImageView) view.findViewById(R.id.menu_play_image);
                        selected_play_img.setImageDrawable(getResources().getDrawable(R.drawable.tab_play));
                        break;
                    case "cheerr":
                        selected_menu_text = (TextView) view.findViewById(R.id.menu_cheer_text);
                        ImageView selected_cheer_img = (ImageView) view.findViewById(R.id.menu_cheer_image);
                        selected_cheer_img.setImageDrawable(getResources().getDrawable(R.drawable.tab_cheer));
                        break;
                    case "more":
                        selected_menu_text = (TextView) view.findViewById(R.id.menu_more_text);
                        ImageView selected_more_img = (ImageView) view.findViewById(R.id.menu_more_image);
                        selected_more_img.setImageDrawable(getResources().getDrawable(R.drawable.tab_more));
                        break;
                    default:
                        break;
                }

                //Selected View
                if (selected_menu_text != null) {
                    // Only the selected tab's label turns orange; the others keep their layout
                    // colour.
                    selected_menu_text.setTextColor(getResources().getColor(R.color.orange));
                }

                // Each tab button found in the layout gets a listener that asks the LoggedActivity
                // to switch to a new instance of that tab's fragment, passing false.
                LinearLayout feed_button = (LinearLayout) view.findViewById(R.id.menu_feed_button);
                LinearLayout play_button = (LinearLayout) view.findViewById(R.id.menu_play_button);
                LinearLayout cheer_button = (LinearLayout) view.findViewById(R.id.menu_cheer_button);
                LinearLayout more_button = (LinearLayout) view.findViewById(R.id.menu_more_button);

                if (feed_button != null)
                    feed_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((LoggedActivity) activity).switchContent(new FeedFragment(), false);
                        }
                    });

                if (play_button != null)
                    play_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((LoggedActivity) activity).switchContent(new PlayFragment(), false);
                        }
                    });

                if (cheer_button != null)
                    cheer_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((LoggedActivity) activity).switchContent(new CheerRonaldoFragment(), false);
                        }
                    });

                if (more_button != null)
                    more_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((LoggedActivity) activity).switchContent(new MoreFragment(), false);
                        }
                    });

            }
        }
    }


}
