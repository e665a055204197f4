/*
 * Shows one cheer event's entries in a pull-to-refresh grid, filtered by a type string, and pages
 * more in as the grid is scrolled. onCreate reads the type, the past flag and the event from the
 * arguments. onCreateView fills the adapter from cached entries for current events and makes this
 * fragment the grid's refresh and scroll listener. A refresh and a scroll near the end both call
 * EventManager.getCheerEventEntries with this fragment as Observer, so onNext, onCompleted and
 * onError serve first loads and paging alike.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.squareup.otto.Subscribe;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.EventManager;
import com.britero.vivaronaldo.core.api.model.cheer.CheerEvent;
import com.britero.vivaronaldo.core.api.model.cheer.CheerEventEntry;
import com.britero.vivaronaldo.ui.adapter.CheerEventPostsAdapter;
import com.britero.vivaronaldo.ui.events.CheerChangeFilterEvent;
import com.britero.vivaronaldo.ui.events.CheerUpdateEvent;
import com.britero.vivaronaldo.util.DateHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.observables.AndroidObservable;

public class CheerGridFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<GridView>, AbsListView.OnScrollListener, Observer<List<CheerEventEntry>> {


    /**
     * Holds the one fetch in flight; each new fetch unsubscribes the previous one first.
     */
    private Subscription subscription;
    private CheerEventPostsAdapter cheerEventPostsAdapter;
    private String type;
    private boolean past=false;
    /**
     * Offset for the next page request; reset to 0 on refresh and set to the size of the last
     * non-empty list delivered to onNext.
     */
    private int start = 0;
    /**
     * Page size sent with every request; also the minimum item count before onScroll asks for
     * more.
     */
    private int limit = 39;
    /**
     * True from the start of a page load until onCompleted or onError, so onScroll does not start
     * a second one.
     */
    private boolean loading = false;
    private CheerEvent currentEvent;
    ImageView loadingImage;

    private Animation rotateAnimation;
    private Animation fadeOut;
    private Animation fadeIn;
    private Animation slideIn;
    private Animation slideOut;

    @Inject
    EventManager eventManager;

    @InjectView(R.id.event_list)
    PullToRefreshGridView eventList;

    @InjectView(R.id.pop_up_title)
    TextView popupTitle;

    @InjectView(R.id.pop_up_description)
    TextView popupDescription;

    @InjectView(R.id.pop_up_date)
    TextView popupDate;

    @InjectView(R.id.pop_up)
    RelativeLayout info;

    @InjectView(R.id.pop_up_button)
    RelativeLayout infoButton;

    @InjectView(R.id.cheer_ronaldo_action_bar)
    RelativeLayout bar;

    @InjectView(R.id.cheer_info)
    ImageView cheerInfo;



    /**
     * Only the type is set here, so the fragment opens on the current event with past false.
     */
    public static CheerGridFragment create(String type){
        Bundle args = new Bundle();
        args.putString("type", type);
        CheerGridFragment fragment = new CheerGridFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        this.type = args.getString("type", "trending");
        this.past = args.getBoolean("past", false);

        int currentEventId = args.getInt("event", 0);

        // An event id of 0 means the current event, taken from the cache and left null if nothing
        // is cached; any other id is looked up among the cached past events.
        if(currentEventId==0){
            CheerEvent cachedCurrentCheerEvent = eventManager.getCachedCurrentCheerEvent();

            if(cachedCurrentCheerEvent!=null) {
                this.currentEvent = cachedCurrentCheerEvent;
            }
        }else{
            this.currentEvent = eventManager.getCachedPastCheerEvent(currentEventId);
        }

        // Spins the footer loading image around its own centre. 720 degrees over 1200 ms is two
        // turns per cycle, linear, and it restarts without end until it is cleared in onCompleted
        // or onError.
        rotateAnimation = new RotateAnimation(0, 720, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1200);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        slideIn = AnimationUtils.loadAnimation(getActivity(), R.anim.top_to_bottom_in);
        slideOut = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_to_top_out);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_cheer_ronaldo_grid, container, false);
        ButterKnife.inject(this, rootView);


        // Past events start with an empty grid and rely on the fetch; current events show the
        // cached entries for the type straight away.
        ArrayList<CheerEventEntry> cheerEventEntryList = past?new ArrayList<CheerEventEntry>():eventManager.getCachedCheerEventEntries(type);

        cheerEventPostsAdapter = new CheerEventPostsAdapter(getActivity(), R.layout.layout_cheer_ronaldo_grid_item, cheerEventEntryList);
        cheerEventPostsAdapter.setTop(type.equals("top"));

        cheerEventPostsAdapter.setViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheerEntryFragment cheerEntryFragment = new CheerEntryFragment();
                Bundle args = new Bundle();
                args.putString("type", type);
                args.putBoolean("past", past);
                // The clicked view's tag must be an Integer entry id; the entry screen gets the
                // same type and past flag as this grid.
                args.putInt("id", (Integer) v.getTag());
                cheerEntryFragment.setArguments(args);
                goToFragment(cheerEntryFragment);
            }
        });

        View footer = inflater.inflate(R.layout.layout_loading_grid_footer, null, false);

        loadingImage = (ImageView)  footer.findViewById(R.id.loading_image);
        cheerEventPostsAdapter.addFooterView(footer);

        eventList.setAdapter(cheerEventPostsAdapter);
        eventList.setOnRefreshListener(this);
        eventList.setOnScrollListener(this);



        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Past events get the standard action bar with a title. The current event hides this bar
        // and the info icon, so the pop-up cannot be opened from here.
        if(past){
            initDefaultActionBar(view, R.string.PREVIOUS_EVENT_TITLE);
        }else{
            bar.setVisibility(View.GONE);
            cheerInfo.setVisibility(View.GONE);
        }
        // Puts the grid into its refreshing state so the first page comes in through onRefresh.
        eventList.setRefreshing(true);


        if(currentEvent!=null) {
            popupTitle.setText(currentEvent.getTitle());
            popupDescription.setText(currentEvent.getText());
            popupDate.setText(DateHelper.parseDateStringWithFormat(currentEvent.getStartDate(), "dd MMMM") + " - " + DateHelper.parseDateStringWithFormat(currentEvent.getEndDate(), "dd MMMM"));
        }

        cheerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationSet s = new AnimationSet(false);
                // Only INVISIBLE counts as hidden; VISIBLE or GONE both take the hide branch.
                // Visibility changes only when an animation ends, so a tap during an animation
                // still sees the old state.
                if(info.getVisibility() == View.INVISIBLE) {

                    s.addAnimation(fadeIn);
                    s.addAnimation(slideIn);
                    s.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            info.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }else{
                    s.addAnimation(fadeOut);
                    s.addAnimation(slideOut);
                    s.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            info.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }

                info.startAnimation(s);
            }
        });

        // The pop-up's button always hides it with the same fade and slide as the icon's hide
        // branch.
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationSet s = new AnimationSet(false);
                s.addAnimation(fadeOut);
                s.addAnimation(slideOut);
                s.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        info.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                info.startAnimation(s);
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending fetch so no result reaches the views after the fragment is destroyed.
        if(subscription!=null) subscription.unsubscribe();
    }

    @Subscribe
    public void onCheerUpdate(CheerUpdateEvent event){
        // Past grids ignore updates. For the current grid, a refresh runs only when an event is
        // already shown and the cache now holds one with a different id, so a null currentEvent is
        // never filled in here.
        if(!past){
            CheerEvent cachedCurrentCheerEvent = eventManager.getCachedCurrentCheerEvent();

            if(currentEvent!=null && currentEvent.getId()!=cachedCurrentCheerEvent.getId()){
                currentEvent = cachedCurrentCheerEvent;
                eventList.setRefreshing(true);
            }
        }
    }

    @Subscribe
    public void onCheerFilterChange(CheerChangeFilterEvent event){

    }


    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {
        if(subscription!=null) subscription.unsubscribe();
        // With no event there is nothing to fetch, so the pull-to-refresh indicator is closed
        // right away.
        if(currentEvent==null){
            eventList.onRefreshComplete();
            return;
        }
        start = 0;
        // Asks for the first limit entries from offset 0. The fifth argument is false here and
        // true for the page loads in onScroll.
        Observable<ArrayList<CheerEventEntry>> observable = eventManager.getCheerEventEntries(currentEvent.getId(), type, start, limit, false, past);
        subscription = AndroidObservable.fromFragment(this, observable).subscribe(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load the next page once the grid is scrolled close to its end
        boolean loadMore = !type.equals("shuffle") && (!loading && totalItemCount >= limit && (firstVisibleItem + visibleItemCount) >= (totalItemCount - 5));

        // More is loaded only when the type is not shuffle, no load is running, the grid holds at
        // least limit items and the last visible item is within five of the end. For example, with
        // 40 items, first visible 30 and 6 visible, 36 reaches 35 and a load starts. A grid with
        // fewer than 39 items never pages.
        if(loadMore){
            loading = true;
            loadingImage.setVisibility(View.VISIBLE);
            loadingImage.startAnimation(rotateAnimation);

            if(subscription!=null) subscription.unsubscribe();
            Observable<ArrayList<CheerEventEntry>> observable = eventManager.getCheerEventEntries(currentEvent.getId(), type, start, limit, true, past);
            subscription = AndroidObservable.fromFragment(this, observable).subscribe(this);
        }
    }

    @Override
    public void onCompleted() {
        // Ends both kinds of load: it closes the refresh indicator, clears the loading flag so
        // onScroll can page again, and stops and hides the footer spinner.
        eventList.onRefreshComplete();
        loading = false;
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        // The error is first handed to errorAction from BaseFragment, then the same cleanup as
        // onCompleted runs.
        errorAction.call(e);
        eventList.onRefreshComplete();
        loading = false;
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);
    }

    @Override
    public void onNext(List<CheerEventEntry> posts) {
        // A null or empty list changes nothing, leaving the grid and start as they were; otherwise
        // the adapter's contents are replaced, not appended to.
        if(posts!=null && !posts.isEmpty()) {
            cheerEventPostsAdapter.clear();
            cheerEventPostsAdapter.addAll(posts);
            cheerEventPostsAdapter.notifyDataSetChanged();

            // start follows the size of the list just shown; for example, 39 entries make the next
            // page request begin at 39.
            start = posts.size();
        }
    }
}
