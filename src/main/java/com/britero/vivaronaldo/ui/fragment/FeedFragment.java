/*
 * Shows the social wall as a pull-to-refresh list, with a match header above it and a spinning
 * loader footer below, and routes each item's buttons to a viewer, a detail screen, a profile or a
 * server action. Pulling to refresh restarts paging from "now" with limit posts. Scrolling near
 * the end asks for limit / 2 more from the date of the last post seen, which onNext stores in
 * start. The fragment itself observes both requests, and the loading flag stops a second page
 * request while one is in flight. Item handlers resolve the clicked view's tag through
 * cachedWallPost, edit that post's JSON or model, call a manager, and on status 1 redraw the list
 * from the updated cache. The header clock is driven by a one-second Timer that posts to the
 * updateLabel Handler.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.EventManager;
import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.SocialManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.JsonResponse;
import com.britero.vivaronaldo.core.api.model.cheer.CheerEventEntry;
import com.britero.vivaronaldo.core.api.model.match.Game;
import com.britero.vivaronaldo.core.api.model.match.GameInfo;
import com.britero.vivaronaldo.core.api.model.social.WallPost;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.ui.MainActivity;
import com.britero.vivaronaldo.ui.adapter.FeedAdapter;
import com.britero.vivaronaldo.ui.events.GameLoadedEvent;
import com.britero.vivaronaldo.ui.events.HideProgressDialogEvent;
import com.britero.vivaronaldo.ui.events.ProfileUpdateEvent;
import com.britero.vivaronaldo.ui.events.ShowProgressDialogEvent;
import com.britero.vivaronaldo.ui.fragment.dialog.AlertDialogFragment;
import com.britero.vivaronaldo.ui.fragment.dialog.VivaRonaldoDialogBuilder;
import com.britero.vivaronaldo.ui.view.ExpandableFilterList;
import com.britero.vivaronaldo.util.DateHelper;
import com.britero.vivaronaldo.util.FeedFilter;
import com.britero.vivaronaldo.util.VideoHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.util.functions.Action1;
import rx.util.functions.Func1;

import timber.log.Timber;

public class FeedFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, Observer<List<WallPost>>, AbsListView.OnScrollListener {

    /**
     * Set from outside by member injection. onCreate already reads userManager and matchManager,
     * so injection must happen before it.
     */
    @Inject GenericManager genericManager;
    @Inject UserManager userManager;
    @Inject MatchManager matchManager;
    @Inject SocialManager socialManager;
    @Inject EventManager eventManager;
    @Inject Picasso picasso;

    /**
     * Bound in onCreateView by ButterKnife.inject, which throws if any of these ids is missing
     * from layout_feed.
     */
    @InjectView(R.id.feed_list) PullToRefreshListView feedList;
    @InjectView(R.id.above_layout) FrameLayout aboveLayout;
    @InjectView(R.id.add_post_layout) FrameLayout addPostLayout;

    /**
     * Post id to post map from socialManager. Every item handler resolves the clicked view's tag
     * through it, and it is fetched again after each load and after each successful like or
     * retweet.
     */
    LinkedHashMap<String, WallPost> cachedWallPost;
    FeedAdapter feedAdapter;
    /**
     * Footer spinner, visible only while a scroll-triggered page is loading.
     */
    ImageView loadingImage;

    private Animation rotateAnimation;

    /**
     * Current user's profile, given to the adapter. It is replaced when a ProfileUpdateEvent
     * arrives.
     */
    Profile me;

    private Game game;

    TextView gameTime;
    View layoutClock;

    /**
     * Paging cursor: "now" for the first page, then the date of the last post received, sent as
     * the start of the next page request.
     */
    private String start = "now";
    /**
     * Filter type sent with every wall request. It is one of the types built in initFilterList and
     * is saved under the "filter" preference.
     */
    private String filter = "highlights";
    /**
     * Page size for a refresh. Scroll paging asks for limit / 2 (10) and starts only once the list
     * holds at least limit items.
     */
    private int limit = 20;
    /**
     * True from the start of a wall request until onCompleted or onError. onScroll checks it so
     * scrolling does not stack page requests.
     */
    private boolean loading = false;
    private Observable observable;
    /**
     * Only the latest wall request stays subscribed. Refresh and paging unsubscribe the previous
     * one first, so an older request no longer delivers to this observer.
     */
    private Subscription subscription;
    SharedPreferences preferences;

    ExpandableFilterList feed_filter;

    /**
     * Game clock in seconds as reported by the game's time field. convertGameTime adds the seconds
     * elapsed since the game data was received.
     */
    private int gameTimeSeconds = 0;
    /**
     * Non-null only while a live, non-break game is ticking. showGame sets it back to null when it
     * stops the clock, so a later update can start a new timer.
     */
    private Timer gameTimer;
    /**
     * Timer ticks run on the Timer's own thread, so they only send message 0 here and the label
     * text is set on the Handler's thread.
     */
    private Handler updateLabel = new Handler() {
        @Override public void handleMessage(Message msg) {
            gameTime.setText(convertGameTime());
        }
    };

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Two full turns (0 to 720 degrees) around the image centre every 1200 ms, repeating
        // without end. It spins until onCompleted or onError clears it.
        rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1200);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);

        // Profile and game are read once here. Later changes arrive through onProfileUpdated and
        // onGameUpdate.
        me = userManager.getProfile();
        game = matchManager.getCurrentGame();
        preferences = getActivity().getPreferences(Context.MODE_PRIVATE);
        // Restores the last chosen filter, falling back to "highlights". initFilterList relies on
        // this value being set before onCreateView.
        filter = preferences.getString("filter", "highlights");
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_feed, container, false);
        // Must run before feedList and the other injected views are used below.
        ButterKnife.inject(this, rootView);

        cachedWallPost = socialManager.getCachedWallPost();
        // The adapter starts from the posts already cached, in the map's order, so those show
        // before the first refresh returns.
        feedAdapter = new FeedAdapter(getActivity(), R.layout.layout_feed_item, new ArrayList<>(cachedWallPost.values()));
        feedAdapter.setMe(me);
        // Each listener receives the clicked view. The handlers below read its tag as a post id,
        // except goToUserProfile, which reads it as a user id.
        feedAdapter.setViewListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                viewPost(v);
            }
        });
        feedAdapter.setOpenListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                openPost(v);
            }
        });
        feedAdapter.setCommentListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                commentPost(v);
            }
        });
        feedAdapter.setLikeListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                likePost(v);
            }
        });
        feedAdapter.setShareListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                sharePost(v);
            }
        });
        feedAdapter.setFacebookShareListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                facebookSharePost(v);
            }
        });
        feedAdapter.setRetweetListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                retweetPost(v);
            }
        });
        feedAdapter.setProfileListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                goToProfile(v);
            }
        });
        feedAdapter.setUserProfileListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                goToUserProfile(v);
            }
        });

        feedList.setAdapter(feedAdapter);
        feedList.setOnRefreshListener(this);
        feedList.setOnScrollListener(this);

        // Header and footer go on the inner ListView rather than on the pull-to-refresh wrapper.
        ListView actualListView = feedList.getRefreshableView();

        // The header holds the game area, the clock and the filter control. layoutClock,
        // feed_filter and gameTime are found here, and showGame and initFilterList depend on them.
        View header = inflater.inflate(R.layout.layout_feed_header, null, false);
        layoutClock = header.findViewById(R.id.layout_game_time);
        feed_filter = (ExpandableFilterList) header.findViewById(R.id.expandable_feed_filter);
        gameTime = (TextView) header.findViewById(R.id.txt_game_time);

        actualListView.addHeaderView(header);

        // The loading footer is added once; its image is shown and hidden by paging and by the
        // observer callbacks.
        View footer = inflater.inflate(R.layout.layout_loading_footer, null, false);
        loadingImage = (ImageView) footer.findViewById(R.id.loading_image);
        actualListView.addFooterView(footer);

        // Needs feed_filter and filter, both set by this point.
        initFilterList();

        return rootView;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.initDefaultActionBar(view, R.string.JUST_RONALDO);
        super.initMenuBar(view, "feed");
        // "powerusers" is a JSON array of user ids. The add-post button shows only when the
        // current user's id equals one of its entries as a string. A null array leaves the button
        // hidden.
        JsonArray power_users = genericManager.getConfigurationForToken("powerusers", JsonArray.class);
        boolean isPowerUser = false;
        if (power_users != null) {
            for (int i = 0; i < power_users.size(); i++) {
                if (me.getId().equals(power_users.get(i).getAsString())) {
                    isPowerUser = true;
                    break;
                }
            }
        }
        // Looked up on the fragment view. If the action bar has no such button, nothing is wired.
        ImageView addPost = (ImageView) view.findViewById(R.id.action_bar_add_post);
        if (isPowerUser && addPost != null) {
            addPost.setVisibility(View.VISIBLE);
            addPost.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    addPostLayout(v);
                }
            });
        }
        // Enters the refreshing state without scrolling. With the refresh listener already set,
        // this is what starts the first onRefresh load.
        feedList.setRefreshing(false);
        // showGame reads views through getView(), which exists only from this point on.
        showGame();
    }

    @Override public void onDestroy() {

        super.onDestroy();

        // Stops the ticks so updateLabel no longer writes to the label, and drops the wall
        // subscription so no more pages are delivered.
        if (gameTimer != null) {
            gameTimer.cancel();
        }

        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Ends both a refresh and a page load: it clears loading, closes the pull header and hides the
     * footer spinner, whichever of the two started the request.
     */
    @Override public void onCompleted() {
        loading = false;
        feedList.onRefreshComplete();
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);
    }

    /**
     * Reports the error through errorAction first, then resets the same UI state as onCompleted,
     * so paging can be tried again.
     */
    @Override public void onError(Throwable e) {
        errorAction.call(e);
        loading = false;
        feedList.onRefreshComplete();
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);
    }

    /**
     * Replaces the whole adapter content with the delivered list rather than appending to it. A
     * null or empty list keeps the current items and the current cursor.
     */
    @Override public void onNext(List<WallPost> wallPosts) {
        // Fetched again so the click handlers resolve ids against the cache this list came from.
        cachedWallPost = socialManager.getCachedWallPost();
        if (wallPosts != null && !wallPosts.isEmpty()) {
            feedAdapter.clear();
            feedAdapter.addAll(wallPosts);
            feedAdapter.notifyDataSetChanged();

            // The last post's date becomes the cursor. For example, if the list ends with a post
            // dated D, the next scroll request starts at D.
            start = wallPosts.get(wallPosts.size() - 1).getDate();
        }
    }

    @Override public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        loading = true;
        // Cancels any page still loading, so its result cannot overwrite the fresh first page.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Resets paging to the newest posts. A refresh passes limit (20) and true, while paging
        // passes limit / 2 and false.
        start = "now";
        observable = socialManager.getWallPosts(start, limit, true, filter);
        subscription = AndroidObservable.fromFragment(this, observable).subscribe(this);

        // Reloads the game alongside the wall. On success a GameLoadedEvent goes out on the bus,
        // and onGameUpdate handles it when this fragment is registered there.
        AndroidObservable.fromFragment(this, matchManager.loadGame()).subscribe(new Action1<GameInfo>() {
            @Override public void call(GameInfo gameInfo) {
                bus.post(new GameLoadedEvent());
            }
        }, errorAction);
    }

    @Override public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads more only when no request is running, the list holds at least limit items, and the
        // last visible row is within 5 of the end. For example, first 12 plus visible 4 gives 16,
        // and 16 >= 20 - 5, so a page is fetched; with first 10 it is 14 < 15, so nothing is
        // fetched.
        boolean loadMore = !loading && totalItemCount >= limit && firstVisibleItem + visibleItemCount >= totalItemCount - 5;
        if (loadMore) {
            // Set before the request, so later scroll callbacks in the same gesture skip this
            // block.
            loading = true;
            loadingImage.setVisibility(View.VISIBLE);
            loadingImage.startAnimation(rotateAnimation);
            if (subscription != null) {
                subscription.unsubscribe();
            }
            // Continues from the cursor in start, asking for half a page (10 when limit is 20).
            observable = socialManager.getWallPosts(start, limit / 2, false, filter);
            subscription = AndroidObservable.fromFragment(this, observable).subscribe(this);
        }
    }

    /**
     * Reads the game from matchManager again instead of from the event, then redraws the header.
     */
    @Subscribe public void onGameUpdate(GameLoadedEvent event) {
        game = matchManager.getCurrentGame();
        showGame();
    }

    /**
     * Fills the header's game area from game: team names and images first, then either the clock
     * and score or the pre-match weekday and date, depending on status, and finally the calendar
     * button. With no game it stops the timer, drops queued clock messages and hides the area.
     */
    private void showGame() {
        LinearLayout gameLayout = (LinearLayout) getView().findViewById(R.id.feed_header_game_area);
        if (game != null) {
            gameLayout.setVisibility(View.VISIBLE);
            gameLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    goToFragment(new PlayFragment());
                }
            });
            //Home team
            TextView homeName = (TextView) getView().findViewById(R.id.feed_header_home_team_name);
            homeName.setText(game.getHomeTeam().getName());
            ImageView homeImage = (ImageView) getView().findViewById(R.id.feed_header_home_team_image);
            // Each team image is loaded only when its URL is non-empty. Otherwise the ImageView
            // keeps whatever it already shows.
            String imageUrl = game.getHomeTeam().getImage().getImage(getActivity(), "default");
            if (!TextUtils.isEmpty(imageUrl)) {
                picasso.load(imageUrl).into(homeImage);
            }

            //Away team
            TextView awayName = (TextView) getView().findViewById(R.id.feed_header_away_team_name);
            awayName.setText(game.getAwayTeam().getName());
            ImageView awayImage = (ImageView) getView().findViewById(R.id.feed_header_away_team_image);
            imageUrl = game.getAwayTeam().getImage().getImage(getActivity(), "default");
            if (!TextUtils.isEmpty(imageUrl)) {
                picasso.load(imageUrl).into(awayImage);
            }

            // Any status other than "fixture" shows the clock and the score. Only "live", outside
            // a stage ending in "-break", starts the ticking.
            if (!game.getStatus().equals("fixture")) {
                layoutClock.setVisibility(View.VISIBLE);
                // The game's time is parsed as whole seconds. A non-numeric value throws
                // NumberFormatException here.
                gameTimeSeconds = Integer.parseInt(game.getTime());
                gameTime.setText(convertGameTime());

                // The gameTimer == null check keeps repeated GameLoadedEvents from starting a
                // second timer.
                if (game.getStatus().equals("live") && !game.getStage().endsWith("-break") && gameTimer == null) {
                    startGameTimer();
                }

                ((LinearLayout) getView().findViewById(R.id.feed_header_prematch)).setVisibility(View.GONE);
                ((LinearLayout) getView().findViewById(R.id.feed_header_performance)).setVisibility(View.VISIBLE);

                TextView homeScore = (TextView) getView().findViewById(R.id.feed_header_home_team_score);
                // Concatenating with "" passes setText a String, so the text overload is used
                // whatever numeric type the score has.
                homeScore.setText("" + game.getHomeScore());
                TextView awayScore = (TextView) getView().findViewById(R.id.feed_header_away_team_score);
                awayScore.setText("" + game.getAwayScore());
            } else {
                // A switch to "fixture" stops the timer and clears it, so a later live update can
                // start a new one.
                if (gameTimer != null) {
                    gameTimer.cancel();
                    gameTimer = null;
                }
                layoutClock.setVisibility(View.GONE);

                ((LinearLayout) getView().findViewById(R.id.feed_header_prematch)).setVisibility(View.VISIBLE);
                ((LinearLayout) getView().findViewById(R.id.feed_header_performance)).setVisibility(View.GONE);

                // "EEEE, HH:mm" gives the full weekday name and 24-hour time. "dd MMM" gives the
                // day and the short month.
                Date date = DateHelper.parse(game.getDate());

                TextView gameWeekday = (TextView) getView().findViewById(R.id.feed_header_game_weekday);
                gameWeekday.setText(DateHelper.parseDateWithFormat(date, "EEEE, HH:mm"));
                TextView gameDate = (TextView) getView().findViewById(R.id.feed_header_game_date);
                gameDate.setText(DateHelper.parseDateWithFormat(date, "dd MMM"));
            }

            // Shows aboveLayout and slides NextMatchesFragment into it. The transaction is added
            // to the back stack, so Back removes the fragment.
            ImageView feedCalendar = (ImageView) getView().findViewById(R.id.feed_calendar);
            feedCalendar.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    aboveLayout.setVisibility(View.VISIBLE);
                    NextMatchesFragment frag = new NextMatchesFragment();
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.bottom_to_top_pre_match, 0, 0, R.anim.top_to_bottom_pre_match);
                    transaction.replace(R.id.above_layout, frag);
                    transaction.show(frag).addToBackStack(null).commit();
                }
            });
        } else {
            if (gameTimer != null) {
                gameTimer.cancel();
                gameTimer = null;
            }
            // Removes any tick already queued, so the label is not written after the game area is
            // hidden.
            updateLabel.removeMessages(0);
            gameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens what a post points to, chosen by post type. Social posts open their mediaUrl in an
     * outside viewer, match posts open PlayFragment and "know" opens KnowFragment. Other types
     * read a type, a nested post or a user id from the content JSON. An empty tag or an id missing
     * from the cache does nothing.
     */
    private void viewPost(View v) {
        String id = ((String) v.getTag());
        if (!TextUtils.isEmpty(id) && cachedWallPost.containsKey(id)) {
            WallPost post = cachedWallPost.get(id);
            if (post.getType().equals("social")) {
                JsonObject social = post.getContent().getAsJsonObject();
                // A missing mediaType becomes "". No branch below matches it, so the intent
                // carries only the view action.
                String mediaType = social.get("mediaType") != null ? social.get("mediaType").getAsString() : "";
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                String url = social.get("mediaUrl").getAsString();
                if (mediaType.equals("photo")) {
                    intent.setDataAndType(Uri.parse(url), "image/*");
                } else if (mediaType.equals("video")) {
                    //check if the url corresponds to a facebook video
                    intent.setDataAndType(Uri.parse(url), VideoHelper.isFacebookVideo(url) ? "video/*" : null);
                } else if (mediaType.equals("link")) {
                    intent.setData(Uri.parse(url));
                }
                // Any failure to start the activity, such as no app handling the intent, is only
                // logged.
                try {
                    startActivity(intent);
                } catch (Exception ex) {
                    Timber.e(ex, "Error starting intent");
                }
            } else if (post.getType().equals("prematch") || post.getType().equals("new-prematch") || post.getType().equals("performance")) {
                goToFragment(new PlayFragment());
            } else if (post.getType().equals("know")) {
                goToFragment(new KnowFragment(), "KnowRonaldo");
            } else {
                // For the remaining types, a content type of "video" or "photo" with a url opens
                // the url directly. This check runs before the cheer, gift and friend cases.
                JsonObject content = post.getContent().getAsJsonObject();
                if (content.has("type") && (content.get("type").getAsString().equals("video") || content.get("type").getAsString().equals("photo"))) {
                    if (content.has("url")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        String url = content.get("url").getAsString();
                        if (content.get("type").getAsString().equals("photo")) {
                            intent.setDataAndType(Uri.parse(url), "image/*");
                        } else {
                            //check if the url corresponds to a facebook video
                            intent.setDataAndType(Uri.parse(url), VideoHelper.isFacebookVideo(url) ? "video/*" : null);
                        }
                        try {
                            startActivity(intent);
                        } catch (Exception ex) {
                            Timber.e(ex, "Error starting intent");
                        }
                    }
                } else if (post.getType().equals("cheer-comment") || post.getType().equals("cheer-like")) {
                    // Cheer posts nest the original post under "post". Any mediaType other than
                    // "photo" opens as video.
                    JsonObject _post = content.get("post").getAsJsonObject();
                    if (_post.has("mediaType")){
                        String type = _post.get("mediaType").getAsString();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        if (type.equals("photo")){
                            intent.setDataAndType(Uri.parse(_post.get("mediaUrl").getAsString()), "image/*");
                        }else{
                            intent.setDataAndType(Uri.parse(_post.get("mediaUrl").getAsString()), "video/*");
                        }
                        try {
                            startActivity(intent);
                        } catch (Exception ex) {
                            Timber.e(ex, "Error starting intent");
                        }
                    }
                } else if (post.getType().equals("user-gift")) {
                    // Gift and friend posts carry the other user's id and name at the top level of
                    // content and open that user's profile.
                    Bundle args = new Bundle();
                    args.putString("userId", "" + content.get("id").getAsString());
                    args.putString("name", content.get("name").getAsString());
                    ProfileFragment fragment = new ProfileFragment();
                    fragment.setArguments(args);
                    goToFragment(fragment);
                } else if (post.getType().equals("friend")) {
                    Bundle args = new Bundle();
                    args.putString("userId", "" + content.get("id").getAsString());
                    args.putString("name", content.get("name").getAsString());
                    ProfileFragment fragment = new ProfileFragment();
                    fragment.setArguments(args);
                    goToFragment(fragment);
                }
            }
        }
    }

    /**
     * Opens a post's own screen. Cheer posts first fetch the entry by its integer id and open
     * CheerEntryFragment only if an entry comes back. "know" opens KnowFragment, and every other
     * type opens FeedDetailFragment with the post id under "post".
     */
    private void openPost(View v) {
        final String id = ((String) v.getTag());
        if (!TextUtils.isEmpty(id) && cachedWallPost.containsKey(id)) {
            WallPost post = cachedWallPost.get(id);
            if (post.getType().equals("cheer-comment") || post.getType().equals("cheer-like")) {
                JsonObject content = post.getContent().getAsJsonObject();
                // Kept final so the callback can pass the same id on to CheerEntryFragment.
                final int entryId = content.get("id").getAsInt();
                eventManager.getCheerEventEntry(entryId).subscribe(new Action1<CheerEventEntry>() {
                    @Override public void call(CheerEventEntry cheerEventEntry) {
                        if (cheerEventEntry != null) {
                            CheerEntryFragment cheerEntryFragment = new CheerEntryFragment();
                            Bundle args = new Bundle();
                            args.putInt("id", entryId);
                            cheerEntryFragment.setArguments(args);
                            goToFragment(cheerEntryFragment);
                        }
                    }
                }, errorAction);
            } else if (post.getType().equals("know")) {
                goToFragment(new KnowFragment(), "KnowRonaldo");
            } else {
                Bundle args = new Bundle();
                args.putString("post", "" + id);
                FeedDetailFragment fragment = new FeedDetailFragment();
                fragment.setArguments(args);
                goToFragment(fragment);
            }
        }
    }

    /**
     * Same routing as openPost, except that "know" posts also go to FeedDetailFragment.
     */
    private void commentPost(View v) {
        final String id = ((String) v.getTag());
        if (!TextUtils.isEmpty(id) && cachedWallPost.containsKey(id)) {
            WallPost post = cachedWallPost.get(id);
            if (post.getType().equals("cheer-comment") || post.getType().equals("cheer-like")) {
                JsonObject content = post.getContent().getAsJsonObject();
                final int entryId = content.get("id").getAsInt();
                eventManager.getCheerEventEntry(entryId).subscribe(new Action1<CheerEventEntry>() {
                    @Override public void call(CheerEventEntry cheerEventEntry) {
                        if (cheerEventEntry != null) {
                            CheerEntryFragment cheerEntryFragment = new CheerEntryFragment();
                            Bundle args = new Bundle();
                            args.putInt("id", entryId);
                            cheerEntryFragment.setArguments(args);
                            goToFragment(cheerEntryFragment);
                        }
                    }
                }, errorAction);
            } else {
                Bundle args = new Bundle();
                args.putString("post", "" + id);
                FeedDetailFragment fragment = new FeedDetailFragment();
                fragment.setArguments(args);
                goToFragment(fragment);
            }
        }
    }

    /**
     * Toggles the like before any request: the post's JSON or model is flipped and its count moved
     * by one, then the server call is chosen by post type. Only a response with status 1 refreshes
     * the list from the cache; other responses and errors leave the local toggle in place.
     */
    private void likePost(View v) {
        final String id = ((String) v.getTag());
        if (!TextUtils.isEmpty(id) && cachedWallPost.containsKey(id)) {
            WallPost _post = cachedWallPost.get(id);
            Observable<JsonResponse> likeObservable = null;
            if (_post.getType().equals("social")) {
                JsonObject social = _post.getContent().getAsJsonObject();
                String socialType = social.get("socialMediaType") != null ? social.get("socialMediaType").getAsString() : "";
                // If user_likes is absent, the post counts as unliked, so likes is true and the count goes up by one.
                boolean likes = !(social.has("user_likes") && social.get("user_likes").getAsBoolean());
                // The edited object is stored back on the post by setContent below.
                social.add("user_likes", new JsonPrimitive(likes));
                int numberOfLikes = social.get("numberOfLikes").getAsInt();
                // For example, numberOfLikes 7 becomes 8 when liking and 6 when unliking.
                social.add("numberOfLikes", new JsonPrimitive(numberOfLikes + (likes ? 1 : -1)));
                _post.setContent(social);

                // Exclusive posts are liked through socialManager directly. Other social posts are
                // liked on Facebook and need a connected account with publish permission.
                if (socialType != null && socialType.equals("exclusive")) {
                    likeObservable = socialManager.likeExclusivePost(_post.getId(), likes);
                } else {
                    // Without a Facebook connection, only a dismissible dialog is shown and no
                    // request is made.
                    if (!me.isFacebookConnected()) {
                        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.SHARE,
                                R.string.SOCIAL_FACEBOOK_NOT_LOGGED, new DialogInterface.OnClickListener() {
                                    @Override public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }, null);
                        alertDialog.show(getFragmentManager(), "fragment_alert");
                        return;
                    } else if (me.isFacebookConnected() && !((MainActivity) getActivity()).hasFacebookPublishPermission()) {
                        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.SHARE,
                                R.string.CONNECT_FACEBOOK_PUBLISH_DESC, new DialogInterface.OnClickListener() {
                                    @Override public void onClick(DialogInterface dialogInterface, int i) {
                                        ((MainActivity) getActivity()).facebookPublishPermission();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                        alertDialog.setPositiveText(R.string.OK);
                        alertDialog.show(getFragmentManager(), "fragment_alert");
                        return;
                    } else {
                        likeObservable = socialManager.likeFacebookPost(_post.getId(), likes);
                    }
                }

            } else if (_post.getType().equals("cheer-comment") || _post.getType().equals("cheer-like")) {
                JsonObject _content = _post.getContent().getAsJsonObject();
                JsonObject content = _content.get("post").getAsJsonObject();
                // Cheer posts keep their like state on the nested post, but the request uses the
                // id of the outer content.
                boolean likes = !content.get("user_likes").getAsBoolean();
                content.add("user_likes", new JsonPrimitive(likes));
                int numberOfLikes = content.get("numberOfLikes").getAsInt();
                content.add("numberOfLikes", new JsonPrimitive(numberOfLikes + (likes ? 1 : -1)));
                likeObservable = eventManager.likeEventEntry(_content.get("id").getAsString(), likes);
            } else {
                // Plain wall posts keep their like state on the WallPost model fields.
                boolean likes = !_post.isUserLikes();
                _post.setUserLikes(likes);
                _post.setLikes(_post.getLikes() + (likes ? 1 : -1));
                likeObservable = socialManager.likeWallPost(_post.getId(), likes);
            }

            if (likeObservable != null) {
                // Copied to a final local so the map function can pass this post to
                // updateCachedWallPost.
                final WallPost post = _post;
                likeObservable.map(new Func1<JsonResponse, List<WallPost>>() {
                    @Override public List<WallPost> call(JsonResponse jsonResponse) {
                        List<WallPost> wallPosts = null;
                        // Status 1 means success: the cache is fetched again and updated with the
                        // edited post, and the returned list redraws the feed. Any other status
                        // maps to null, which the subscriber ignores.
                        if (jsonResponse.getStatus() == 1) {
                            cachedWallPost = socialManager.getCachedWallPost();
                            wallPosts = socialManager.updateCachedWallPost(post);
                        }
                        return wallPosts;
                    }
                }).subscribe(new Action1<List<WallPost>>() {
                    @Override public void call(List<WallPost> wallPosts) {
                        if (wallPosts != null && !wallPosts.isEmpty()) {
                            feedAdapter.clear();
                            feedAdapter.addAll(wallPosts);
                            feedAdapter.notifyDataSetChanged();

                            // Keeps the paging cursor in step with the redrawn list.
                            start = wallPosts.get(wallPosts.size() - 1).getDate();
                        }
                    }
                }, errorAction);
            }
        }
    }

    /**
     * Shows a progress dialog through the bus and asks socialManager for a share link of kind
     * "wall". The dialog is hidden on both success and failure. A null link shares nothing, and a
     * failure shows a generic toast.
     */
    private void sharePost(final View v) {
        final String id = ((String) v.getTag());
        if (!TextUtils.isEmpty(id) && cachedWallPost.containsKey(id)) {
            WallPost _post = cachedWallPost.get(id);
            final String postId = _post.getId();
            bus.post(new ShowProgressDialogEvent(R.string.GENERATING_LINK, R.string.GENERATING_LINK));
            socialManager.getShareUrl("wall", postId).subscribe(new Action1<String>() {
                @Override public void call(String shareUrl) {
                    bus.post(new HideProgressDialogEvent());
                    if (shareUrl != null) {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        // The chooser's target is cleared from the task when the task is reset
                        // from the launcher.
                        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.SHARE)));
                    }
                }
            }, new Action1<Throwable>() {
                @Override public void call(Throwable throwable) {
                    bus.post(new HideProgressDialogEvent());
                    Toast.makeText(getActivity(), R.string.REGISTER_GENERIC_ERROR, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * The permission checks run before the tag lookup, so the dialogs appear even for a post id
     * that is not cached. Once permitted, a dialog collects a message and OK sends it with the
     * post id. The response is ignored; only errors reach errorAction.
     */
    private void facebookSharePost(View v) {
        if (!me.isFacebookConnected()) {
            AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.SHARE,
                    R.string.SOCIAL_FACEBOOK_NOT_LOGGED, new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }, null);
            alertDialog.show(getFragmentManager(), "fragment_alert");
            return;
        } else if (me.isFacebookConnected() && !((MainActivity) getActivity()).hasFacebookPublishPermission()) {
            AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.SHARE,
                    R.string.CONNECT_FACEBOOK_PUBLISH_DESC, new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialogInterface, int i) {
                            ((MainActivity) getActivity()).facebookPublishPermission();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
            alertDialog.setPositiveText(R.string.OK);
            alertDialog.show(getFragmentManager(), "fragment_alert");
            return;
        }
        final String id = ((String) v.getTag());
        if (!TextUtils.isEmpty(id) && cachedWallPost.containsKey(id)) {
            final WallPost post = cachedWallPost.get(id);

            View messageView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_message_picker, null);
            final EditText message = (EditText) messageView.findViewById(R.id.fbmessage);
            VivaRonaldoDialogBuilder alertDialogBuilder = new VivaRonaldoDialogBuilder(getActivity());
            alertDialogBuilder.setDividerColor(getResources().getColor(R.color.orange));
            alertDialogBuilder.setTitleColor(getResources().getColor(R.color.orange));
            alertDialogBuilder.setTitle(R.string.SHARE_ON_FB);
            alertDialogBuilder.setMessage(R.string.SHARE_ON_FB_MESSAGE);
            alertDialogBuilder.setCustomView(messageView);
            alertDialogBuilder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    socialManager.shareFacebookPost(post.getId(), message.getText().toString())
                        .subscribe(new Action1<JsonResponse>() {
                        @Override
                        public void call(JsonResponse jsonResponse) {

                        }
                    }, errorAction);
                    dialog.dismiss();
                }
            });
            alertDialogBuilder.setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            // Waits until the dialog is showing before asking for the keyboard for the message
            // field.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(message, InputMethodManager.SHOW_IMPLICIT);
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Only social posts of type "twitter" or "facebook-twitter" react. The retweet flag is a
     * string: non-empty means already retweeted, so it is cleared and the retweet is destroyed;
     * empty means not retweeted, so it is set to "1" and a retweet is sent.
     */
    private void retweetPost(View v) {
        final String id = ((String) v.getTag());
        if (!TextUtils.isEmpty(id) && cachedWallPost.containsKey(id)) {
            WallPost _post = cachedWallPost.get(id);
            final WallPost post = _post;
            if (_post.getType().equals("social")) {
                JsonObject social = _post.getContent().getAsJsonObject();
                String socialType = social.get("socialMediaType") != null ? social.get("socialMediaType").getAsString() : "";

                if (socialType != null && (socialType.equals("twitter") || socialType.equals("facebook-twitter"))) {
                    boolean retweet = true;
                    if (socialType.equals("twitter")) {
                        if (!TextUtils.isEmpty(social.get("currentUserRetweet").getAsString())) {
                            social.add("currentUserRetweet", new JsonPrimitive(""));
                            retweet = false;
                        } else {
                            social.add("currentUserRetweet", new JsonPrimitive("1"));
                        }
                    } else {
                        // For combined posts the flag lives in the nested "twitter" object.
                        // Without that object, retweet stays true and a retweet is sent.
                        if (social.has("twitter")) {
                            JsonObject t = social.get("twitter").getAsJsonObject();
                            if (!TextUtils.isEmpty(t.get("currentUserRetweet").getAsString())) {
                                t.add("currentUserRetweet", new JsonPrimitive(""));
                                retweet = false;
                            } else {
                                t.add("currentUserRetweet", new JsonPrimitive("1"));
                            }
                        }
                    }

                    // Both branches refresh the list from the cache only on status 1, in the same
                    // way as likePost.
                    if (retweet) {
                        socialManager.retweetPost(_post.getId()).map(new Func1<JsonResponse, List<WallPost>>() {
                            @Override public List<WallPost> call(JsonResponse jsonResponse) {
                                List<WallPost> wallPosts = null;
                                if (jsonResponse.getStatus() == 1) {
                                    cachedWallPost = socialManager.getCachedWallPost();
                                    wallPosts = socialManager.updateCachedWallPost(post);
                                }
                                return wallPosts;
                            }
                        }).subscribe(new Action1<List<WallPost>>() {
                            @Override public void call(List<WallPost> wallPosts) {
                                if (wallPosts != null && !wallPosts.isEmpty()) {
                                    feedAdapter.clear();
                                    feedAdapter.addAll(wallPosts);
                                    feedAdapter.notifyDataSetChanged();

                                    start = wallPosts.get(wallPosts.size() - 1).getDate();
                                }
                            }
                        }, errorAction);
                    } else {
                        socialManager.destroyRetweetPost(_post.getId()).map(new Func1<JsonResponse, List<WallPost>>() {
                            @Override public List<WallPost> call(JsonResponse jsonResponse) {
                                List<WallPost> wallPosts = null;
                                if (jsonResponse.getStatus() == 1) {
                                    cachedWallPost = socialManager.getCachedWallPost();
                                    wallPosts = socialManager.updateCachedWallPost(post);
                                }
                                return wallPosts;
                            }
                        }).subscribe(new Action1<List<WallPost>>() {
                            @Override public void call(List<WallPost> wallPosts) {
                                if (wallPosts != null && !wallPosts.isEmpty()) {
                                    feedAdapter.clear();
                                    feedAdapter.addAll(wallPosts);
                                    feedAdapter.notifyDataSetChanged();

                                    start = wallPosts.get(wallPosts.size() - 1).getDate();
                                }
                            }
                        }, errorAction);
                    }
                }
            }
        }
    }

    /**
     * Only social posts have a profile target here, and it is the configured "star" user id rather
     * than the post's author.
     */
    private void goToProfile(View v) {
        String id = ((String) v.getTag());
        if (!TextUtils.isEmpty(id) && cachedWallPost.containsKey(id)) {
            WallPost post = cachedWallPost.get(id);
            if (post.getType().equals("social")) {
                Bundle args = new Bundle();
                args.putString("userId", genericManager.getConfigurationForToken("star"));
                ProfileFragment fragment = new ProfileFragment();
                fragment.setArguments(args);
                goToFragment(fragment);
            }
        }
    }

    /**
     * Here the tag is a user id, not a post id, and it is passed on without a cache check.
     */
    private void goToUserProfile(View v) {
        String user_id = ((String) v.getTag());
        Bundle args = new Bundle();
        args.putString("userId", user_id);
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        goToFragment(fragment);
    }

    /**
     * Ticks once a second starting now, on the Timer's thread. Each tick only sends message 0, so
     * updateLabel redraws on its own thread.
     */
    private void startGameTimer() {
        int delay = 0; // delay for 0 sec.
        int period = 1000; // 1 sec.
        gameTimer = new Timer();
        gameTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                updateLabel.sendEmptyMessage(0);
            }
        }, delay, period);
    }

    /**
     * Adds the seconds since the game data was received to the reported game time, with
     * getTimeReceived compared against the current epoch seconds. For example, gameTimeSeconds
     * 2700 received 75 s ago gives 2775, shown as "46 : 15". Minutes are not capped, so 6000
     * seconds shows "100 : 00".
     */
    private String convertGameTime() {
        Date now = new Date();
        long diff = now.getTime() / 1000 - game.getTimeReceived();
        // When the game is not live, or its stage ends in "-break", the clock shows exactly the
        // reported time.
        if (!game.getStatus().equals("live") || game.getStage().endsWith("-break")) {
            diff = 0;
        }
        int time = gameTimeSeconds + (int) diff;
        int seconds = time % 60;
        int minutes = time / 60;
        String timeString = String.format("%d : %02d", minutes, seconds);
        return timeString;
    }

    @Subscribe public void onProfileUpdated(ProfileUpdateEvent event) {
        me = userManager.getProfile();
        // The adapter is null until onCreateView has run, so an early event only updates me.
        if (feedAdapter != null) {
            feedAdapter.setMe(me);
        }
    }

    /**
     * Shows the add-post container and slides AddPostFragment into it, with the same animations as
     * the calendar and on the back stack.
     */
    private void addPostLayout(View v) {
        addPostLayout.setVisibility(View.VISIBLE);
        AddPostFragment frag = new AddPostFragment();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.bottom_to_top_pre_match, 0, 0, R.anim.top_to_bottom_pre_match);
        transaction.replace(R.id.add_post_layout, frag);
        transaction.show(frag).addToBackStack(null).commit();
    }

    /**
     * Builds the three filters highlights, all and ronaldo, and moves the saved one to the front
     * of the list handed to the control.
     */
    private void initFilterList() {
        String highlights = getResources().getString(R.string.FEED_HIGHLIGHTS);
        String most_recent = getResources().getString(R.string.FEED_RECENT);
        String ronaldo = getResources().getString(R.string.FEED_RONALDO);
        LinkedList<FeedFilter> list = new LinkedList<>();
        list.add(new FeedFilter(highlights, "highlights", R.drawable.rankings_ranking_star_2));
        list.add(new FeedFilter(most_recent, "all", R.drawable.justronaldo_mostrecenticon));
        list.add(new FeedFilter(ronaldo, "ronaldo", R.drawable.cheer_iconcrface));
        // For example, a saved "ronaldo" turns [highlights, all, ronaldo] into [ronaldo,
        // highlights, all]. An unknown saved type leaves the order unchanged.
        for (int i=0;i<list.size();i++) {
            FeedFilter elem = list.get(i);
            if (elem.getType().equals(filter)) {
                list.remove(i);
                list.addFirst(elem);
            }
        }
        feed_filter.createFilter(list);
        ExpandableFilterList.OnValueChangedListener onClickFilterListener = new ExpandableFilterList.OnValueChangedListener() {
            @Override
            public void onValueChanged(View view, FeedFilter value) {
                // Choosing a filter stops any refresh, saves the type under "filter", then
                // re-enters the refreshing state so onRefresh reloads from "now" with the new
                // filter.
                feedList.stopRefreshing();
                filter = value.getType();

                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("filter", filter);
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background.
                edit.apply();

                feedList.setRefreshing(false);
            }
        };
        feed_filter.setOnValueChangedListener(onClickFilterListener);
    }
}
