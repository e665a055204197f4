/*
 * Lists past cheer events in a horizontal list, in the reverse of the order EventManager delivers
 * them, and opens a past-event grid when one is tapped. onCreateView builds an empty adapter and
 * registers the list with the activity's sliding menu. onViewCreated sets up the action and menu
 * bars and subscribes this fragment to getPastCheerEvents, whose lists onNext shows. onDestroy
 * undoes both the subscription and the sliding-menu registration.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.meetme.android.horizontallistview.HorizontalListView;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.EventManager;
import com.britero.vivaronaldo.core.api.model.cheer.CheerEvent;
import com.britero.vivaronaldo.ui.LoggedActivity;
import com.britero.vivaronaldo.ui.adapter.CheerOldEventAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.observables.AndroidObservable;

public class CheerOldEventsFragment extends BaseFragment implements Observer<List<CheerEvent>> {
    private Subscription subscription;
    private Observable observable;
    private int limit = 50;
    private boolean loading = false;
    private boolean reset = false;
    CheerOldEventAdapter cheerEventAdapter;



    @Inject
    EventManager eventManager;

    HorizontalListView listview;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_cheer_old_events, container, false);
        ButterKnife.inject(this, rootView);

        // The list is found by id here rather than through ButterKnife; no field in this class
        // carries @InjectView.
        listview = (HorizontalListView) rootView.findViewById(R.id.listview);
        ArrayList<CheerEvent> cheerEventList = new ArrayList<>();

        cheerEventAdapter = new CheerOldEventAdapter(getActivity(), R.layout.layout_cheer_old_events_list_item, cheerEventList);

        cheerEventAdapter.setViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = (Integer)v.getTag();

                // Only positive ids open a grid; CheerGridFragment reads an event of 0 as the
                // current event.
                if(id>0){
                    CheerGridFragment cheerGridFragment = new CheerGridFragment();
                    Bundle args = new Bundle();
                    // past true makes the grid start empty and fetch past entries, type top puts
                    // its adapter in top mode, and event selects the cached past event.
                    args.putBoolean("past", true);
                    args.putString("type", "top");
                    args.putInt("event", id);
                    cheerGridFragment.setArguments(args);
                    goToFragment(cheerGridFragment);
                }
            }
        });

        listview.setAdapter(cheerEventAdapter);


        // The hosting activity must be a LoggedActivity, or this cast throws ClassCastException; a
        // null activity skips the registration.
        LoggedActivity loggedActivity = (LoggedActivity)getActivity();

        // Keep horizontal swipes on the list from opening the sliding menu
        if(loggedActivity!=null) loggedActivity.getSlidingMenu().addIgnoredView(listview);



        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDefaultActionBar(view, R.string.PAST_EVENTS_HEADER);
        initMenuBar(view, "cheerr");


        observable = eventManager.getPastCheerEvents();
        // Subscribes through AndroidObservable.fromFragment so results are delivered to this
        // fragment on the main thread.
        subscription = AndroidObservable.fromFragment(this, observable).subscribe(this);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();

        if(subscription!=null) subscription.unsubscribe();

        LoggedActivity loggedActivity = (LoggedActivity)getActivity();

        // Clears the sliding menu's ignored views, including the list added in onCreateView.
        if(loggedActivity!=null) loggedActivity.getSlidingMenu().clearIgnoredViews();
    }


    @Override
    public void onCompleted() {
        loading = false;
    }

    @Override
    public void onError(Throwable e) {
        loading = false;
    }

    @Override
    public void onNext(List<CheerEvent> events) {
        if(events!=null && !events.isEmpty()) {
            List<CheerEvent> tmp = new ArrayList<>();

            // Reverse the order of the received events
            for(int i =0; i<events.size(); i++){
                // Inserting each event at index 0 reverses the list: A, B, C becomes C, B, A.
                tmp.add(0, events.get(i));
            }

            // The new list replaces what was shown; a null or empty delivery keeps the old one.
            cheerEventAdapter.clear();
            cheerEventAdapter.addAll(tmp);
            cheerEventAdapter.notifyDataSetChanged();
        }
    }
}
