/*
 * Shows the quiz event screen: the user's points and getCarts count, a day/hour/minute countdown,
 * a start button and a list of friends' results. onCreate reads the cached profile, game info and
 * event from the injected managers. onViewCreated fills the labels, shows a progress dialog and
 * subscribes to two loads: the event load is delivered to this class as an Observer, and the
 * friends load goes to an Action1. Each delivered event replaces the event field and redraws the
 * button/timer area. A Timer started in onResume redraws the countdown every 30 seconds on the
 * main thread, and onDestroy ends both subscriptions and the timer.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.EventManager;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.know.KnowRonaldoEvent;
import com.britero.vivaronaldo.core.api.model.know.KnowRonaldoEventStep;
import com.britero.vivaronaldo.core.api.model.match.GameInfo;
import com.britero.vivaronaldo.core.api.model.user.Friend;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.ui.adapter.KnowRonaldoFriendsAdapter;
import com.britero.vivaronaldo.ui.events.GameInfoUpdateEvent;
import com.britero.vivaronaldo.ui.events.HideProgressDialogEvent;
import com.britero.vivaronaldo.ui.events.ProfileUpdateEvent;
import com.britero.vivaronaldo.ui.events.ShowProgressDialogEvent;
import com.britero.vivaronaldo.util.DateHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.util.functions.Action1;

/**
 * Acts as its own Observer for the event load, so onNext, onError and onCompleted below form the
 * event-loading path.
 */
public class KnowFragment extends BaseFragment implements Observer<KnowRonaldoEvent> {

    /**
     * Starts as the cached event from onCreate and may be null; each onNext replaces it, and
     * updateEvent and updateTime read it.
     */
    KnowRonaldoEvent event;

    @Inject
    UserManager userManager;
    @Inject
    Picasso picasso;
    @Inject
    MatchManager matchManager;
    @Inject
    EventManager eventManager;

    @InjectView(R.id.txt_user_points)
    TextView txt_pts;
    @InjectView(R.id.txt_cr_points)
    TextView txt_cr;

    @InjectView(R.id.time_day_1)
    TextView timeDay1;
    @InjectView(R.id.time_day_2)
    TextView timeDay2;
    @InjectView(R.id.time_hour_1)
    TextView timeHour1;
    @InjectView(R.id.time_hour_2)
    TextView timeHour2;
    @InjectView(R.id.time_minute_1)
    TextView timeMinute1;
    @InjectView(R.id.time_minute_2)
    TextView timeMinute2;

    @InjectView(R.id.know_ronaldo_start_button)
    Button startButton;
    @InjectView(R.id.know_ronaldo_event_next_timer)
    LinearLayout timer;
    @InjectView(R.id.listView_friends_empty_msg)
    TextView noAnswers;
    @InjectView(R.id.listView_friends)
    ListView friendsList;

    /**
     * Snapshots read in onCreate; either may be null, and then the matching label keeps the "0"
     * set in onCreateView.
     */
    private Profile me;
    private GameInfo myGameInfo;
    /**
     * Kept so onDestroy can unsubscribe both loads.
     */
    private Subscription subscription;
    private Subscription friendsSubscription;
    /**
     * The Timer and its task are created once, by callUpdateTimeAsynchronousTask; a non-null task
     * tells onResume that the countdown is already scheduled.
     */
    private Timer updateTimeTimer;
    private TimerTask updateTimeAsynchronousTask;
    private KnowRonaldoFriendsAdapter knowRonaldoFriendsAdapter;

    public KnowFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These read values the managers already hold; the fresh event arrives later through
        // onNext.
        me = userManager.getProfile();
        myGameInfo = matchManager.getCurrentGameInfo();
        event =  eventManager.getCachedKnowRonaldoEvent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_know_ronaldo, container, false);
        ButterKnife.inject(this, rootView);

        // Placeholders shown until onViewCreated or a bus update supplies real values.
        txt_pts.setText("0");
        txt_cr.setText("0");

        // The adapter starts empty; updateEventFriends fills it from the friends load.
        knowRonaldoFriendsAdapter = new KnowRonaldoFriendsAdapter(getActivity(), R.layout.layout_know_ronaldo_friends_item, new ArrayList<Friend>());
        friendsList.setAdapter(knowRonaldoFriendsAdapter);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initDefaultActionBar(view, R.string.KNOW_RONALDO);

        if (me != null)
            txt_cr.setText(""+me.getCarts());

        if (myGameInfo != null)
            txt_pts.setText(""+myGameInfo.getPoints());

        // The dialog shown here is hidden in onCompleted or onError of the event load; the friends
        // load never hides it.
        bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.GETTING_KNOW_EVENT));
        // fromFragment ties the observable to this fragment; its results come back to this class's
        // onNext, onError and onCompleted.
        subscription = AndroidObservable.fromFragment(this, eventManager.loadCurrentKnowRonaldoEvent()).subscribe(this);
        // Friends results go to updateEventFriends; failures go only to the inherited errorAction,
        // with no toast.
        friendsSubscription = AndroidObservable.fromFragment(this, eventManager.loadKnowRonaldoFriendPoints()).subscribe(new Action1<ArrayList<Friend>>() {
            @Override
            public void call(ArrayList<Friend> response) {
                updateEventFriends(response);
            }
        }, errorAction);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap opens a new question screen through the inherited goToFragment.
                goToFragment(new KnowRonaldoQuestionFragment());
            }
        });

    }

    /**
     * Shows the list when data holds at least one friend and the empty message otherwise; null
     * counts as empty and leaves the adapter's old rows in place.
     */
    private void updateEventFriends(ArrayList<Friend> data){

        if(data!=null && data.size() > 0) {
            noAnswers.setVisibility(View.GONE);
            friendsList.setVisibility(View.VISIBLE);

            // Clearing before addAll replaces the rows instead of appending; the notify call then
            // refreshes the list.
            knowRonaldoFriendsAdapter.clear();
            knowRonaldoFriendsAdapter.addAll(data);
            knowRonaldoFriendsAdapter.notifyDataSetChanged();
        }
        else{
            noAnswers.setVisibility(View.VISIBLE);
            friendsList.setVisibility(View.GONE);
        }

    }

    /**
     * Calls getCurrent without a null check, so event must be set; it only runs from onNext, after
     * the assignment.
     */
    private void updateEvent() {
        // A non-empty current step list shows the button instead of the countdown; an empty list
        // hides the button and shows the countdown.
        if (event.getCurrent().size() > 0) {
            startButton.setVisibility(View.VISIBLE);
            timer.setVisibility(View.GONE);

            // UPDATE EVENT UI
            KnowRonaldoEventStep knowRonaldoEventStep = event.getCurrent().get(0);
            // Only the first current step is checked: a step starting with "1/" keeps the layout's
            // default label, while one such as "2/5" switches it to the continue text.
            if (!knowRonaldoEventStep.getStep().startsWith("1/"))
                startButton.setText(getText(R.string.KNOW_RONALDO_CONTINUE));

        } else {
            startButton.setVisibility(View.GONE);
            timer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume schedules the countdown, which fires at once. Later resumes redraw
        // right away and reuse the running timer, which is cancelled only in onDestroy.
        if (updateTimeAsynchronousTask == null) {
            callUpdateTimeAsynchronousTask();
        } else {
            // Force call
            updateTime();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unsubscribe
        if (subscription != null)
            subscription.unsubscribe();

        if(friendsSubscription!=null)
            friendsSubscription.unsubscribe();

        if (updateTimeTimer != null)
            updateTimeTimer.cancel();
    }

    /**
     * The TimerTask runs on the Timer's own background thread, so it posts updateTime to a Handler
     * instead of touching views directly.
     */
    public void callUpdateTimeAsynchronousTask() {
        // Handler() binds to the looper of the calling thread; called from onResume, that is the
        // main thread, where the TextViews may be changed.
        final Handler handler = new Handler();
        updateTimeTimer = new Timer();

        updateTimeAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        updateTime();
                    }
                });
            }
        };

        // A zero delay makes the first redraw immediate; after that it repeats every 30000 ms (30
        // seconds).
        updateTimeTimer.schedule(updateTimeAsynchronousTask, 0, 30000);
    }

    /**
     * Does nothing when there is no event or its next date is not in the future, so a past date
     * leaves the last digits on screen.
     */
    public void updateTime() {
        if (event != null) {
            Date gameDate = DateHelper.parse(event.getNext());
            Date now = new Date();

            if (gameDate.getTime() > now.getTime()) {
                // Worked example: a gap of 93,900,000 ms gives 1 day (86,400,000) with 7,500,000
                // left; that is 2 hours (7,200,000) with 300,000 left, or 5 minutes, shown as 01,
                // 02 and 05. Seconds are dropped.
                long different = gameDate.getTime() - now.getTime();
                long secondsInMilli = 1000;
                long minutesInMilli = secondsInMilli * 60;
                long hoursInMilli = minutesInMilli * 60;
                long daysInMilli = hoursInMilli * 24;

                long elapsedDays = different / daysInMilli;
                different = different % daysInMilli;

                long elapsedHours = different / hoursInMilli;
                long elapsedMinutes = different % hoursInMilli / minutesInMilli;

                // Padding to two digits lets each digit go into its own TextView below.
                String d = String.format("%02d", elapsedDays);
                String h = String.format("%02d", elapsedHours);
                String m = String.format("%02d", elapsedMinutes);

                // The timer can fire before the views are bound or after the fragment is detached,
                // so the digits are written only while the fragment is added and all six views
                // exist.
                if (isAdded() && timeDay1 != null && timeDay2 != null && timeHour1 != null
                        && timeHour2 != null && timeMinute1 != null && timeMinute2 != null) {
                    timeDay1.setText("" + d.charAt(0));
                    timeDay2.setText("" + d.charAt(1));
                    timeHour1.setText("" + h.charAt(0));
                    timeHour2.setText("" + h.charAt(1));
                    timeMinute1.setText("" + m.charAt(0));
                    timeMinute2.setText("" + m.charAt(1));
                }
            }
        }
    }

    /**
     * Rereads the profile from UserManager rather than using the bus event; the null check skips
     * updates before the view is bound or after reset.
     */
    @Subscribe
    public void onProfileUpdated(ProfileUpdateEvent event) {
        if(txt_cr!=null) {
            me = userManager.getProfile();
            txt_cr.setText("" + me.getCarts());
        }
    }

    /**
     * Same pattern for points: rereads GameInfo from MatchManager, but only while the label
     * exists.
     */
    @Subscribe
    public void onGameInfoUpdated(GameInfoUpdateEvent event) {
        if(txt_pts!=null) {
            GameInfo info = matchManager.getCurrentGameInfo();
            txt_pts.setText("" + info.getPoints());
        }
    }

    /**
     * Hides the dialog posted in onViewCreated once the event load finishes.
     */
    @Override
    public void onCompleted() {
        bus.post(new HideProgressDialogEvent());
    }

    /**
     * Passes the error to the inherited errorAction, closes the progress dialog and shows a long
     * toast.
     */
    @Override
    public void onError(Throwable throwable) {
        errorAction.call(throwable);
        bus.post(new HideProgressDialogEvent());
        Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
    }

    /**
     * Runs for each delivered event, and also refreshes the points label from MatchManager's
     * current game info, skipping it when that is null.
     */
    @Override
    public void onNext(KnowRonaldoEvent response) {
        // Update game info
        myGameInfo = matchManager.getCurrentGameInfo();
        if (myGameInfo != null)
            txt_pts.setText("" + myGameInfo.getPoints());

        // updateEvent and updateTime read this field, so it must be assigned first.
        this.event = response;

        // Call update event every time you need
        updateEvent();
        // Redraws the countdown now instead of waiting for the next 30-second tick.
        updateTime();
    }

}
