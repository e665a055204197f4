/*
 * Shows a paged ranking list that the user narrows by period tab (match, month or season), by a
 * period chosen on a horizontal wheel, by a friends, overall or top filter and by country. A
 * filter change usually goes through updateUI to redraw the tabs and wheel, then refreshRankiings
 * clears the adapter and puts the list into its refreshing state, and onRefresh builds a
 * loadRankings request from the shared fields periodType, period, type and country. The fragment
 * observes each request itself: onNext replaces the adapter rows, while onCompleted and onError
 * end the loading state. Scrolling near the end makes onScroll request the page after the last
 * shown position.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.melvitra.spinnerwheel.library.AbstractWheel;
import at.melvitra.spinnerwheel.library.OnWheelItemClickedListener;
import at.melvitra.spinnerwheel.library.OnWheelScrollListener;
import at.melvitra.spinnerwheel.library.WheelHorizontalView;
import at.melvitra.spinnerwheel.library.WheelVerticalView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.ranking.RankingEntry;
import com.britero.vivaronaldo.core.api.model.ranking.RankingListEntry;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.ui.adapter.CountryWheelAdapter;
import com.britero.vivaronaldo.ui.adapter.RankingListAdapter;
import com.britero.vivaronaldo.ui.adapter.TextWheelAdapter;
import com.britero.vivaronaldo.util.CountryHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.observables.AndroidObservable;

import timber.log.Timber;

/**
 * The fragment is its own refresh listener, scroll listener and ranking observer, so the single
 * subscription field tracks whichever request was started last.
 */
public class RankingFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, Observer<List<RankingEntry>>, AbsListView.OnScrollListener {

    /**
     * The profile taken from userManager supplies the id that onNext matches against entry user
     * ids.
     */
    @Inject
    UserManager userManager;

    @Inject
    MatchManager matchManager;

    /**
     * genericManager supplies the match, month and season period lists that onCreateView turns
     * into wheel data.
     */
    @Inject
    GenericManager genericManager;

    /**
     * preferences keeps the chosen country under the key ranking-country, written by the done and
     * worldwide buttons and read in onCreateView.
     */
    @Inject
    SharedPreferences preferences;

    @InjectView(R.id.action_bar_country_picker)
    ImageView ab_countryPicker;

    @InjectView(R.id.action_bar_rank_filter)
    ImageView ab_rank_filter;

    @InjectView(R.id.match)
    TextView matchTextView;

    @InjectView(R.id.month)
    TextView monthTextView;

    @InjectView(R.id.season)
    TextView seasonTextView;

    @InjectView(R.id.spinner_wheel)
    WheelHorizontalView periodWheel;

    @InjectView(R.id.country_picker_frame)
    FrameLayout countryPickerFrame;

    @InjectView(R.id.done_button)
    TextView countryDoneButton;

    @InjectView(R.id.country_picker_title)
    TextView worldWideButton;

    @InjectView(R.id.country_picker)
    WheelVerticalView countryPicker;

    @InjectView(R.id.pop_up)
    FrameLayout popUp;

    @InjectView(R.id.pop_up_button)
    RelativeLayout popUpButton;

    @InjectView(R.id.pop_up_title)
    TextView popUpTitle;

    @InjectView(R.id.pop_up_description)
    TextView popUpDescription;

    @InjectView(R.id.list)
    PullToRefreshListView rankingList;

    /**
     * Signed-in profile, read once in onCreate; onNext compares its id with each entry's user id
     * as a string.
     */
    private Profile me;

    /**
     * periodType is match, month or season; the wheel listeners tell them apart by the second
     * letter.
     */
    private String country;
    /**
     * Entry id of the chosen period within the current tab's ranking list.
     */
    private String period;
    private String periodType;
    /**
     * type is friends, overall or top; top requests use a page size of 10 and never load more on
     * scroll.
     */
    private String type;

    /**
     * Page size for friends and overall requests; onRefresh also steps back by this amount to load
     * the page above the first row.
     */
    private int limit = 50;
    /**
     * loading keeps onScroll from starting another page while a request runs, and reset tells
     * onNext to scroll to the user's own row after a load from the top.
     */
    private boolean loading = false;
    private boolean reset = false;

    private PopupWindow popup;

    RankingListAdapter rankingsAdapter;

    private Animation rotateAnimation;

    /**
     * Last request and its subscription; onRefresh and onDestroy unsubscribe the previous one
     * before moving on.
     */
    private Observable observable;
    private Subscription subscription;

    /**
     * Spinning image in the list footer, shown only while onScroll is loading a further page.
     */
    ImageView loadingImage;

    View mBaseView;

    /**
     * Slugs shown on the period wheel, filled in the same order as the ranking lists below, so
     * wheel slot i corresponds to entry i of the matching list.
     */
    final ArrayList<String> dataMatch = new ArrayList<String>();
    final ArrayList<String> dataMonth = new ArrayList<String>();
    final ArrayList<String> dataSeason = new ArrayList<String>();

    ArrayList<RankingListEntry> matchRankingList = new ArrayList<RankingListEntry>();
    ArrayList<RankingListEntry> monthRankingList = new ArrayList<RankingListEntry>();
    ArrayList<RankingListEntry> seasonRankingList = new ArrayList<RankingListEntry>();

    // true from onCreate until the first view has been created
    boolean init = false;
    /**
     * Set when a row opens a profile; the next onCreateView then keeps the current filters and
     * period lists instead of rebuilding them.
     */
    boolean backState = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        init = true;
        me = userManager.getProfile();
        // Two full turns about the image centre every 1200 ms, restarting until onCompleted or
        // onError clears the animation.
        rotateAnimation = new RotateAnimation(0.0f, 720.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1200);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.layout_rankings, container, false);
        ButterKnife.inject(this, rootView);

        // Coming back from a profile, the wheel and tabs are redrawn from the fields kept on this
        // instance, and the period lists are not fetched again.
        if (backState)
        { updateUI(periodType, period, type, country); backState = false; }
        else {
            // Each entry's slug is added in list order, so wheel index and list index stay
            // aligned.
            matchRankingList = genericManager.getRankingListForRankingType("matchs");
            for (int i = 0; i < matchRankingList.size(); i++)
                dataMatch.add(matchRankingList.get(i).getSlug());
            Log.d("Size: ", " " + matchRankingList.size());

            monthRankingList = genericManager.getRankingListForRankingType("months");
            for (int i = 0; i < monthRankingList.size(); i++)
                dataMonth.add(monthRankingList.get(i).getSlug());
            Log.d("Size: ", " " + monthRankingList.size());

            seasonRankingList = genericManager.getRankingListForRankingType("season");
            for (int i = 0; i < seasonRankingList.size(); i++)
                dataSeason.add(seasonRankingList.get(i).getSlug());
            Log.d("Size: ", " " + seasonRankingList.size());

            // Defaults are the match tab, its last period, the friends filter and no country;
            // get(size - 1) requires a non-empty match list.
            periodType = "match";
            period = matchRankingList.get(matchRankingList.size() - 1).getEntryId();


            type = "friends";
            country = "";
        }

        // A saved country overrides the default. An empty value or global leaves the action bar
        // icon as it is, and a failure looking up the flag is only logged.
        country = preferences.getString("ranking-country", country);
        if (country != null && !country.equals("") && !country.equals("global"))
        try {
            ab_countryPicker.setImageResource(
                    CountryHelper.getCountryFlag(country));
        } catch (Exception ex) {
            Timber.e(ex, "Problem with country: " + country);
        }

        // Init adapter
        rankingsAdapter = new RankingListAdapter(getActivity(), R.layout.layout_rankings_item_list,
                init ? new ArrayList<RankingEntry>() : matchManager.getRanking(), me);

        rankingList.setAdapter(rankingsAdapter);
        rankingList.setOnRefreshListener(this);
        rankingList.setOnScrollListener(this);

        ListView actualListView = rankingList.getRefreshableView();
        // The footer is inflated with no parent and added with no item data, so a click on it
        // fails the RankingEntry check in the row listener.
        View footer = inflater.inflate(R.layout.layout_loading_footer, null, false);
        loadingImage = (ImageView) footer.findViewById(R.id.loading_image);
        actualListView.addFooterView(footer);

        // From here on, views rebuilt by this instance seed the adapter from matchManager.
        init = false;

        mBaseView = rootView;
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saves the filter state in the bundle; nothing in this class reads these keys back.
        savedInstanceState.putBoolean("init", init);
        savedInstanceState.putString("periodType", periodType);
        savedInstanceState.putString("period", period);
        savedInstanceState.putString("type", type);
        savedInstanceState.putString("country", country);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Puts the list into its refreshing state without scrolling; this fragment, registered as
        // the refresh listener, starts the load in onRefresh.
        rankingList.setRefreshing(false);

        initDefaultActionBar(view, R.string.RANKINGS_TYPE1);
        initMenuBar(view, "play");

        ab_countryPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only GONE counts as hidden here, so an INVISIBLE frame is hidden again rather
                // than shown.
                int vis = countryPickerFrame.getVisibility();
                if (vis == View.GONE) {
                    countryPickerFrame.setVisibility(View.VISIBLE);
                    countryPickerFrame.setClickable(true);
                } else {
                    countryPickerFrame.setVisibility(View.GONE);
                    countryPickerFrame.setClickable(false);
                }

            }
        });


        //set the Click different tab listeners
        matchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving to another tab jumps to that tab's last period; tapping the tab already
                // shown keeps the chosen period and only reloads.
                if (!periodType.equals("match"))
                    period = matchRankingList.get(matchRankingList.size() - 1).getEntryId();
                periodType = "match";
                updateUI(periodType, period, type, country);
                refreshRankiings(true);

            }
        });

        monthTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!periodType.equals("month"))
                    period = monthRankingList.get(monthRankingList.size() - 1).getEntryId();
                periodType = "month";
                updateUI(periodType, period, type, country);
                refreshRankiings(true);

            }
        });

        seasonTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!periodType.equals("season"))
                    period = seasonRankingList.get(seasonRankingList.size() - 1).getEntryId();
                periodType = "season";
                updateUI(periodType, period, type, country);
                refreshRankiings(true);
            }
        });


        // The wheel starts on the match slugs at the last slot, which matches the default period
        // set in onCreateView.
        periodWheel.setViewAdapter(new TextWheelAdapter(getActivity(), dataMatch, popUp));
        periodWheel.setCurrentItem(dataMatch.size() - 1);

        periodWheel.addOnItemClickedListener(new OnWheelItemClickedListener() {
            @Override
            public void onItemClicked(AbstractWheel wheel, int itemIndex) {

                // charAt(1) tells the tabs apart: match gives 'a', month gives 'o', season gives
                // 'e'. An index at or past the end of the ranking list falls back to its last
                // entry, and size becomes the last wheel slot of that tab.
                wheel.setCurrentItem(itemIndex, true);
                int size = 0;
                switch (periodType.charAt(1)) {
                    case 'a':
                        size = dataMatch.size() - 1;
                        if (itemIndex >= matchRankingList.size())
                            period = matchRankingList.get(matchRankingList.size() - 1).getEntryId();
                        else
                            period = matchRankingList.get(itemIndex).getEntryId();
                        break;
                    case 'o':
                        size = dataMonth.size() - 1;
                        if (itemIndex >= monthRankingList.size())
                            period = monthRankingList.get(monthRankingList.size() - 1).getEntryId();
                        else
                            period = monthRankingList.get(itemIndex).getEntryId();
                        break;
                    case 'e':
                        size = dataSeason.size() - 1;
                        if (itemIndex >= seasonRankingList.size())
                            period = seasonRankingList.get(seasonRankingList.size() - 1).getEntryId();
                        else
                            period = seasonRankingList.get(itemIndex).getEntryId();
                        break;
                }

                // Clicking the last slot while the wheel already sits on it opens the tab's info
                // pop-up instead of reloading; for example, with 12 match slugs, a click on index
                // 11 shows the match ranking info.
                if (itemIndex == size && wheel.getCurrentItem() == size) {
                    Log.d("INFO", "Clicked!");
                    popUp.setVisibility(View.VISIBLE);
                    switch (periodType.charAt(1)) {
                        case 'a':
                            popUpTitle.setText(R.string.MATCH_RANKING_INFO);
                            popUpDescription.setText(R.string.MATCH_RANKING_DESC);
                            break;
                        case 'o':
                            popUpTitle.setText(R.string.MONTH_RANKING_INFO);
                            popUpDescription.setText(R.string.MONTH_RANKING_DESC);
                            break;
                        case 'e':
                            popUpTitle.setText(R.string.SEASON_RANKING_INFO);
                            popUpDescription.setText(R.string.SEASON_RANKING_DESC);
                            break;
                    }
                } else {
                    updateUI(periodType, period, type, country);
                    refreshRankiings(true);
                }
            }
        });

        periodWheel.addOnScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(AbstractWheel wheel) {

            }

            @Override
            public void onScrollingFinished(AbstractWheel wheel) {


                // When scrolling stops, period is taken from the wheel position with the same
                // fallback to the last entry, then the list reloads; unlike a click, this never
                // opens the pop-up.
                int index = wheel.getCurrentItem();

                switch (periodType.charAt(1)) {
                    case 'a':
                        if (index >= matchRankingList.size())
                            period = matchRankingList.get(matchRankingList.size() - 1).getEntryId();
                        else
                            period = matchRankingList.get(index).getEntryId();
                        break;
                    case 'o':
                        if (index >= monthRankingList.size())
                            period = monthRankingList.get(monthRankingList.size() - 1).getEntryId();
                        else
                            period = monthRankingList.get(index).getEntryId();
                        break;
                    case 'e':
                        if (index >= seasonRankingList.size())
                            period = seasonRankingList.get(seasonRankingList.size() - 1).getEntryId();
                        else
                            period = seasonRankingList.get(index).getEntryId();
                        break;
                }
                updateUI(periodType, period, type, country);
                refreshRankiings(true);
            }

        });

        // Builds the filter pop-up for this view; it also reapplies the current type to the bar
        // title and highlight.
        createRankFilter();

        ab_rank_filter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RelativeLayout action_bar = (RelativeLayout) ab_rank_filter.getParent();
                // Shown below the action bar that holds the filter icon, shifted right by the
                // bar's width.
                popup.showAsDropDown(action_bar, action_bar.getWidth(), 0);
            }

        });

        countryDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countryPickerFrame.setVisibility(View.GONE);

                // The wheel position indexes CountryHelper.getCountries(); the code is stored
                // upper-case and committed synchronously before the reload, and the flag is looked
                // up by the same position.
                int pos = countryPicker.getCurrentItem();
                country = CountryHelper.getCountryCode(CountryHelper.getCountries()[pos]).toUpperCase();
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("ranking-country", country);
                edit.commit();

                ab_countryPicker.setImageResource(CountryHelper.getCountryFlag(pos));

                updateUI(periodType, period, type, country);
                refreshRankiings(true);


            }
        });

        worldWideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countryPickerFrame.setVisibility(View.GONE);

                // An empty country means worldwide; saving it as well makes the next view start
                // worldwide.
                country = "";
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("ranking-country", country);
                edit.commit();

                ab_countryPicker.setImageResource(R.drawable.rankings_world_ranking);

                updateUI(periodType, period, type, country);
                refreshRankiings(true);

            }
        });

        // The country wheel gets the country names and flags from CountryHelper, in the order the
        // done button indexes them.
        countryPicker.setViewAdapter(new CountryWheelAdapter(getActivity(), CountryHelper.getCountries(), CountryHelper.getCountriesFlags()));
        countryPicker.addOnItemClickedListener(new OnWheelItemClickedListener() {
            @Override
            public void onItemClicked(AbstractWheel wheel, int itemIndex) {

                // Only moves the wheel; the country field is set, saved and reloaded when the done
                // or worldwide button is pressed.
                wheel.setCurrentItem(itemIndex, true);
            }
        });


        countryPicker.addOnScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(AbstractWheel wheel) {

            }

            @Override
            public void onScrollingFinished(AbstractWheel wheel) {

            }

        });

        popUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only hides the info pop-up; the wheel and the current period stay as they are.
                popUp.setVisibility(View.GONE);
            }
        });
        // Click on user row
        ListView actualListView = rankingList.getRefreshableView();
        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position counts the list's header and footer rows, so the item is fetched
                // from the same ListView; only rows holding a RankingEntry open a profile.
                Object obj = rankingList.getRefreshableView().getItemAtPosition(position);
                if (obj instanceof RankingEntry) {
                    RankingEntry user = (RankingEntry) obj;
                    Bundle args = new Bundle();
                    args.putString("userId", "" + user.getUserId());
                    args.putString("name", user.getName());

                    ProfileFragment profileFragment = new ProfileFragment();
                    profileFragment.setArguments(args);
                    goToFragment(profileFragment);
                    // Marks that a profile was opened, so the next onCreateView restores instead
                    // of rebuilding.
                    backState = true;
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the callbacks of the last request started, so its results are no longer delivered
        // to this fragment.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onCompleted() {

        // Ends either kind of load: clears the loading flag, stops the pull-to-refresh indicator
        // and hides the footer spinner.
        loading = false;
        rankingList.onRefreshComplete();
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {

        // The error goes to errorAction inherited from BaseFragment first; the cleanup after it is
        // the same as in onCompleted.
        errorAction.call(e);
        loading = false;
        rankingList.onRefreshComplete();
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);
    }

    @Override
    public void onNext(List<RankingEntry> rankingEntries) {

        // A null or empty page leaves the rows already shown untouched.
        if (rankingEntries == null || rankingEntries.isEmpty())
            return;

        // Each page replaces the adapter contents, including pages requested by onScroll.
        rankingsAdapter.clear();
        rankingsAdapter.addAll(rankingEntries);
        rankingsAdapter.notifyDataSetChanged();

        // After a load from the top, scrolls to the first row whose user id, as a string, equals
        // the profile's id, 200 pixels below the top of the list.
        if (reset) {
            for (int i = 0; i < rankingEntries.size(); i++)
                if (me.getId().equals("" + rankingEntries.get(i).getUserId())) {
                    rankingList.getRefreshableView().smoothScrollToPositionFromTop(i, 200);
                    break;
                }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshList) {

        // Set first so onScroll cannot start a second request while this one runs.
        loading = true;

        if (subscription != null) {
            subscription.unsubscribe();
        }

        // With rows shown, asks for the page above the first row: first position 120 with limit 50
        // gives start 70 and a last argument of false; first position 30 gives pos -20, so the
        // start becomes 1 and the last argument true.
        if (rankingsAdapter.getCount() > 0) {
            RankingEntry item = rankingsAdapter.getItem(0);
            int pos = item.getPosition() - limit;
            int tmpLimit = 10;

            reset = false;
            observable = matchManager.loadRankings("pro", periodType, "" + period, type,
                    pos > 0 ? pos : 1, !type.equals("top") ? limit : tmpLimit, country, pos >= 2 ? false : true);
        } else {
            // An empty adapter loads from position 0 with reset set, so onNext then scrolls to the
            // user's row.
            reset = true;
            int tmpLimit = 10;
            observable = matchManager.loadRankings("pro", periodType, "" + period, type,
                    0, !type.equals("top") ? limit : tmpLimit, country, true);
        }

        // Results come back to this fragment's onNext, onCompleted and onError.
        subscription = AndroidObservable
                .fromFragment(this, observable)
                .subscribe(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // More rows load only for filters other than top, when nothing is loading, with more than
        // 10 rows, and once the last visible row is within 10 of the end: 60 rows with 45 first
        // and 6 visible gives 51 >= 50.
        final boolean loadMore = !this.type.equals("top") && !loading && totalItemCount > 10 && ((firstVisibleItem + visibleItemCount) >= totalItemCount - 10);
        if (loadMore) {
            loading = true;
            if (totalItemCount > 0) {
                loadingImage.setVisibility(View.VISIBLE);
                loadingImage.startAnimation(rotateAnimation);

                // The next page starts one past the last row's ranking position, with page size 50
                // and reset off, so onNext does not jump to the user's row.
                RankingEntry item = rankingsAdapter.getItem(rankingsAdapter.getCount() - 1);
                reset = false;
                observable = matchManager.loadRankings("pro", periodType, "" + period, type,
                        item.getPosition() + 1, limit, country, false);

                subscription = AndroidObservable
                        .fromFragment(this, observable)
                        .subscribe(this);
            }
        }
    }

    /**
     * Clearing first makes onRefresh take its empty-adapter branch, so a filter change reloads
     * from position 0 and scrolls to the user; the parameter hides the field of the same name.
     */
    private void refreshRankiings(boolean reset) {
        if (reset) {
            rankingsAdapter.clear();
            rankingsAdapter.notifyDataSetChanged();
        }
        rankingList.setRefreshing(false);
    }


    /**
     * Builds a focusable pop-up with three filter rows. Each row sets type, the bar title and the
     * highlight, then clears and reloads the list and closes the pop-up; the period tabs and wheel
     * stay as they are.
     */
    private void createRankFilter() {

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.layout_rank_filter, null);
        popup = new PopupWindow(getActivity());
        popup.setContentView(layout);
        popup.setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);

        final TextView friends = (TextView) layout.findViewById(R.id.rank_filter_friends);
        final TextView overall = (TextView) layout.findViewById(R.id.rank_filter_overall);
        final TextView top10 = (TextView) layout.findViewById(R.id.rank_filter_top10);
        // The bar title is looked up in the activity's views, not in this fragment's layout.
        final TextView barTitle = (TextView) getActivity().findViewById(R.id.action_bar_title);

        friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "friends";
                barTitle.setText(getResources().getString(R.string.RANKINGS_TYPE1));
                updateFilterUI(friends, overall, top10);
                refreshRankiings(true);
                popup.dismiss();
            }
        });

        overall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "overall";
                barTitle.setText(getResources().getString(R.string.RANKINGS_TYPE2));
                updateFilterUI(overall, friends, top10);
                refreshRankiings(true);
                popup.dismiss();
            }
        });

        top10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "top";
                barTitle.setText(getResources().getString(R.string.RANKINGS_TYPE4));
                updateFilterUI(top10, friends, overall);
                refreshRankiings(true);
                popup.dismiss();
            }
        });

        // Each new view keeps the current filter.
        if (type.equals("overall")) {
            barTitle.setText(getResources().getString(R.string.RANKINGS_TYPE2));
            updateFilterUI(overall, friends, top10);
        } else if (type.equals("top")) {
            barTitle.setText(getResources().getString(R.string.RANKINGS_TYPE4));
            updateFilterUI(top10, friends, overall);
        } else {
            // Any other type value becomes friends, and the bar title is left as it is.
            type = "friends";
            updateFilterUI(friends, overall, top10);
        }

    }

    /**
     * The first argument shows as selected in orange; the other two get the dialog_button_text
     * colour, so argument order decides the highlight.
     */
    private void updateFilterUI(TextView on, TextView off1, TextView off2) {
        on.setTextColor(getResources().getColor(R.color.orange));
        off1.setTextColor(getResources().getColor(R.color.dialog_button_text));
        off2.setTextColor(getResources().getColor(R.color.dialog_button_text));
    }

    /**
     * Redraws the tabs and the wheel for periodType: the chosen tab gets black text and the switch
     * background, the others get white text and no background. The wheel receives that tab's slugs
     * and moves to the slot whose entry id equals period, or to slot 0 when none matches.
     */
    private void updateUI(String periodType, String period, String type, String country) {

        if (periodType.equals("match")) {
            matchTextView.setTextColor(Color.BLACK);
            matchTextView.setBackgroundResource(R.drawable.rankings_filterswitchbtn);
            monthTextView.setTextColor(Color.WHITE);
            monthTextView.setBackgroundResource(0);
            seasonTextView.setTextColor(Color.WHITE);
            seasonTextView.setBackgroundResource(0);
            periodWheel.setViewAdapter(new TextWheelAdapter(getActivity(), dataMatch, popUp));
            int index = 0;
            for (int i = 0; i < matchRankingList.size(); i++)
                if (period.equals(matchRankingList.get(i).getEntryId()))
                {
                    index = i;
                    break;
                }

            // For example, if period equals the entry id at index 3 of the match list, the wheel
            // moves to slot 3, the fourth match slug.
            periodWheel.setCurrentItem(index);

        } else if (periodType.equals("month")) {
            matchTextView.setTextColor(Color.WHITE);
            matchTextView.setBackgroundResource(0);
            monthTextView.setTextColor(Color.BLACK);
            monthTextView.setBackgroundResource(R.drawable.rankings_filterswitchbtn);
            seasonTextView.setTextColor(Color.WHITE);
            seasonTextView.setBackgroundResource(0);
            periodWheel.setViewAdapter(new TextWheelAdapter(getActivity(), dataMonth, popUp));
            int index = 0;
            for (int i = 0; i < monthRankingList.size(); i++)
                if (period.equals(monthRankingList.get(i).getEntryId()))
                {
                    index = i;
                    break;
                }

            periodWheel.setCurrentItem(index);

        } else {
            // Any periodType other than match or month is drawn as the season tab.
            matchTextView.setTextColor(Color.WHITE);
            matchTextView.setBackgroundResource(0);
            monthTextView.setTextColor(Color.WHITE);
            monthTextView.setBackgroundResource(0);
            seasonTextView.setTextColor(Color.BLACK);
            seasonTextView.setBackgroundResource(R.drawable.rankings_filterswitchbtn);
            periodWheel.setViewAdapter(new TextWheelAdapter(getActivity(), dataSeason, popUp));
            int index = 0;
            for (int i = 0; i < seasonRankingList.size(); i++)
                if (period.equals(seasonRankingList.get(i).getEntryId()))
                {
                    index = i;
                    break;
                }

            periodWheel.setCurrentItem(index);

        }

    }
}
