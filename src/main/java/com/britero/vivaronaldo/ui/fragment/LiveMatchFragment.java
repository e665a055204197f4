/*
 * Shows the current match: a pre-match view with kickoff date and hour, or the live score with a
 * ticking clock, plus team names and logos, a feed of match report rows, and the user's points and
 * carts. onCreateView binds views, puts PreMatchFragment or PreMatchFinalFragment into
 * prematch_layout, resets the labels, wires the buttons and builds an observable that polls
 * MatchManager every 45 seconds. onViewCreated draws the cached game and subscribes the fragment
 * itself, so every polled Game goes through onNext. onNext repaints everything and, while the game
 * is live and not in a break stage, starts a one-second Timer whose ticks reach the UI through a
 * Handler. Otto events refresh the points and carts labels, and onDestroy stops both the polling
 * and the timer.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.match.Game;
import com.britero.vivaronaldo.core.api.model.match.GameInfo;
import com.britero.vivaronaldo.core.api.model.match.GameReportAction;
import com.britero.vivaronaldo.ui.events.GameInfoUpdateEvent;
import com.britero.vivaronaldo.ui.events.ProfileUpdateEvent;
import com.britero.vivaronaldo.util.DateHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.schedulers.Schedulers;
import rx.util.functions.Func1;

/**
 * Implements Observer<Game> so the polling subscription delivers straight into onNext and onError;
 * onCompleted does nothing.
 */
public class LiveMatchFragment extends BaseFragment implements Observer<Game> {
    @InjectView(R.id.txt_score_left)
    TextView homeScore;
    @InjectView(R.id.txt_score_right)
    TextView awayScore;
    /**
     * Found by hand inside layout_teams rather than bound by ButterKnife; addListeners sets it to
     * null before kickoff.
     */
    private TextView btn_share;
    private Button btn_learn_more;
    @InjectView(R.id.txt_team_left)
    TextView homeTeamName;
    @InjectView(R.id.txt_team_right)
    TextView awayTeamName;
    @InjectView(R.id.img_team_left)
    ImageView homeTeamImg;
    @InjectView(R.id.img_team_right)
    ImageView awayTeamImg;
    @InjectView(R.id.txt_game_time)
    TextView game_time;
    /**
     * Row container inside layout_game_report; it is only looked up when that layout exists.
     */
    private LinearLayout game_report_items;
    /**
     * Kept from onCreateView because createAndAddReport inflates rows later, from onNext.
     */
    private LayoutInflater fInflater;

    private Fragment mContent;
    private Animation leftToRightIn;
    private Animation leftToRightOut;
    private View btn_calendar;

    @InjectView(R.id.layout_game_time)
    View layout_clock;
    @InjectView(R.id.layout_score)
    View layout_score;
    @InjectView(R.id.layout_report)
    LinearLayout layout_game_report;
    @InjectView(R.id.txt_next_date)
    TextView next_date;
    @InjectView(R.id.txt_hour)
    TextView next_hour;
    @InjectView(R.id.txt_user_points)
    TextView txt_pts;
    @InjectView(R.id.txt_cr_points)
    TextView txt_cr;
    @InjectView(R.id.prematch_layout)
    FrameLayout prematch_layout;
    /**
     * Last game passed to onNext; convertGameTime reads its status, stage and receive time on
     * every clock tick.
     */
    Game game;
    @InjectView(R.id.img_horizontal_line)
    ImageView img_horizontal_line;
    /**
     * Cursor sent to loadGameEventsByDate on each poll. It starts at the epoch text, and onNext
     * replaces it with the date of the first report in its list.
     */
    private String current_date = "1970-01-01 00:00";

    private Observable<Game> observableTimeline;
    private Subscription subscription;

    @Inject
    MatchManager matchManager;
    @Inject
    Picasso picasso;
    @Inject
    UserManager userManager;

    private Timer gameTimer;
    /**
     * Match clock in seconds as given by game.getTime(); convertGameTime adds the time that has
     * passed since the game was received.
     */
    private int gameTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Cached here so onViewCreated can draw the match before the first poll answers.
        this.game = matchManager.getCurrentGame();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fInflater = inflater;
        View rootView = inflater.inflate(R.layout.layout_livematch, container, false);

        // Must run before any @InjectView field is read below; it throws if a required view is
        // absent from layout_livematch.
        ButterKnife.inject(this, rootView);

        Game game = matchManager.getCurrentGame();
        // A missing game is treated like a fixture, so the pre-match child fragment is shown.
        if (game == null || game.getStatus().equals("fixture")) {
            mContent = new PreMatchFragment();
        } else {
            mContent = new PreMatchFinalFragment();
        }

        getChildFragmentManager().beginTransaction().replace(R.id.prematch_layout, mContent).commit();


        leftToRightIn = AnimationUtils.loadAnimation(getActivity(), R.anim.left_to_right_arrow_in);
        leftToRightOut = AnimationUtils.loadAnimation(getActivity(), R.anim.left_to_right_arrow_out);

        // A cancelled Timer cannot schedule again, so a new one is made; cancelling first stops
        // ticks left over from a previous view.
        if (gameTimer != null) gameTimer.cancel();
        gameTimer = new Timer();
        gameTime = 0;

        // Placeholders until onNext fills in real values.
        homeScore.setText("0");
        awayScore.setText("0");
        game_time.setText("00:00");
        txt_pts.setText("0");
        txt_cr.setText("0");

        View viewTeams = rootView.findViewById(R.id.layout_teams);
        // layout_teams may be absent from the layout. In that case layout_score keeps its
        // visibility here, and btn_calendar and btn_share remain null.
        if (viewTeams != null) {

            if (layout_score != null) layout_score.setVisibility(View.GONE);

            btn_calendar = viewTeams.findViewById(R.id.img_calendar);
            btn_share = (TextView) viewTeams.findViewById(R.id.btn_share);
        }

        if (layout_game_report != null) {
            game_report_items = (LinearLayout) layout_game_report.findViewById(R.id.layout_report_items);
            layout_game_report.setVisibility(View.GONE);
        }

        if (layout_clock != null) {
            layout_clock.setVisibility(View.GONE);
        }

        btn_learn_more = (Button) rootView.findViewById(R.id.btn_learn_more);

        // Needs the three buttons looked up above, so it must follow those lookups.
        addListeners();

        /**
         * Polls the game timeline every 45 seconds using RxJava
         */
        Observable<Game> gameEvents = Observable.timer(0, 45, TimeUnit.SECONDS, Schedulers.newThread())
                .flatMap(new Func1<Long, Observable<Game>>() {
                    @Override
                    public Observable<Game> call(Long requestId) {
                        // current_date is read at each tick, not captured once, so every request
                        // uses the value that onNext last stored.
                        return matchManager.loadGameEventsByDate(current_date);
                    }
                });

        // fromFragment ties the stream to this fragment and delivers items on the main thread,
        // which the view updates in onNext need; the ticks and loading themselves run on a new
        // background thread.
        observableTimeline = AndroidObservable.fromFragment(this, gameEvents);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.initDefaultActionBar(view, R.string.MATCH);
        super.initMenuBar(view, "play");

        // Draws the game cached in onCreate right away; onNext ignores null.
        onNext(game);
        GameInfo info = matchManager.getCurrentGameInfo();
        if (info != null) {
            // Concatenating with an empty string turns the value into text before setText.
            txt_pts.setText("" + info.getPoints());
        }
        txt_cr.setText("" + userManager.getProfile().getCarts());

        // Subscribing starts the polling. An earlier subscription is dropped first; otherwise
        // only onDestroy unsubscribes.
        if (subscription != null) subscription.unsubscribe();
        subscription = observableTimeline.subscribe(this);

    }

    @Subscribe
    public void onProfileUpdated(ProfileUpdateEvent event) {

        // The label is null before views are bound or after they are reset, so the event is
        // ignored then.
        if (txt_cr != null) {
            txt_cr.setText("" + userManager.getProfile().getCarts());
        }
    }

    @Subscribe
    public void onGameInfoUpdated(GameInfoUpdateEvent event) {

        if (txt_pts != null) {
            // Also refreshes the cached game, so the next clock tick uses its latest status and
            // receive time.
            game = matchManager.getCurrentGame();
            GameInfo info = matchManager.getCurrentGameInfo();
            txt_pts.setText("" + info.getPoints());
        }
    }

    /**
     * Wires the calendar, share and learn-more buttons. Each opens a fragment over
     * play_layout_fragment in the activity's fragment manager and adds it to the back stack, so
     * Back returns here.
     */
    private void addListeners() {
        if (btn_calendar != null) {
            btn_calendar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btn_calendar.setEnabled(false);

                    NextMatchesFragment frag = new NextMatchesFragment();
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // Enter uses bottom_to_top_pre_match and pop-exit uses
                    // top_to_bottom_pre_match; the zeros mean no animation for exit and pop-enter.
                    transaction.setCustomAnimations(R.anim.bottom_to_top_pre_match, 0, 0, R.anim.top_to_bottom_pre_match);
                    transaction.replace(R.id.play_layout_fragment, frag);
                    transaction.show(frag)
                            .addToBackStack(null)
                            .commit();

                    btn_calendar.setEnabled(true);
                }
            });

        }

        Game game = matchManager.getCurrentGame();
        // Before kickoff there is nothing to share, so the button and its divider are hidden and
        // btn_share is nulled to skip the block below.
        if (game == null || game.getStatus().equals("fixture")) {
            btn_share.setVisibility(View.GONE);
            // INVISIBLE keeps the divider's space in the row, unlike GONE.
            img_horizontal_line.setVisibility(View.INVISIBLE);
            btn_share = null;
        }

        if (btn_share != null) {
            btn_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btn_share.setEnabled(false);

                    if (leftToRightOut != null) {
                        btn_share.startAnimation(leftToRightOut);
                        // The listener is attached after the slide-out starts; when the animation
                        // ends, the button hides and ShareFragment opens with share set to live.
                        leftToRightOut.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // leftToRightOut is a single shared Animation, so its listener is
                                // removed to stop a later run from opening ShareFragment again.
                                leftToRightOut.setAnimationListener(null);
                                btn_share.setVisibility(View.INVISIBLE);

                                ShareFragment frag = new ShareFragment();
                                Bundle args = new Bundle();
                                args.putString("share", "live");
                                frag.setArguments(args);

                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                transaction.setCustomAnimations(R.anim.bottom_to_top_pre_match, 0, 0, R.anim.top_to_bottom_pre_match);
                                transaction.replace(R.id.play_layout_fragment, frag);
                                transaction.show(frag)
                                        .addToBackStack(null)
                                        .commit();
                            }
                        });
                        btn_share.setEnabled(true);
                    }


                }
            });

            // When the view is created, the share button slides in.
            if (leftToRightIn != null) {
                btn_share.setVisibility(View.VISIBLE);
                btn_share.startAnimation(leftToRightIn);
            }
        }

        if (btn_learn_more != null) {
            btn_learn_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btn_learn_more.setEnabled(false);

                    LearnMoreFragment frag = new LearnMoreFragment();
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // Only enter and exit fades are given, so popping back has no animation.
                    transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out_fast);
                    transaction.replace(R.id.play_layout_fragment, frag);
                    transaction.show(frag)
                            .addToBackStack(null)
                            .commit();

                    btn_learn_more.setEnabled(true);
                }
            });
        }
    }

    private void removeListeners() {
        btn_learn_more.setOnClickListener(null);
        btn_calendar.setOnClickListener(null);
        btn_share.setOnClickListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unsubscribing ends the 45-second polling; cancelling the Timer stops further clock
        // ticks.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        if (gameTimer != null) {
            gameTimer.cancel();
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable error) {
        // errorAction is inherited from BaseFragment; polling errors are passed to it.
        this.errorAction.call(error);
    }

    @Override
    public void onNext(Game game) {
        // A null game changes nothing; when the view is gone, only this.game is updated.
        if (game != null) {
            this.game = game;

            View fragmentView = getView();
            if (fragmentView != null) {
                if (gameTimer != null) {
                    // The clock is stopped on every update and only restarted below for a live,
                    // non-break game, so in all other states it stays frozen at the reported
                    // value.
                    gameTimer.cancel();
                }

                // Seconds of play as text; parseInt throws NumberFormatException on anything that
                // is not an integer.
                gameTime = Integer.parseInt(game.getTime());
                homeTeamName.setText(game.getHomeTeam().getName());
                awayTeamName.setText(game.getAwayTeam().getName());


                // Team images are optional; without one, the view keeps whatever it showed before.
                if (game.getHomeTeam().getImage() != null) { //verify not null image object
                    picasso.load(game.getHomeTeam().getImage().getImage(getActivity(), "default")).into(homeTeamImg);
                }
                if (game.getAwayTeam().getImage() != null) {
                    picasso.load(game.getAwayTeam().getImage().getImage(getActivity(), "default")).into(awayTeamImg);
                }

                // Status fixture means the match has not started, so the date is shown instead of
                // the score and clock.
                if (game.getStatus().equals("fixture")) {

                    fixtureMode(game.getDate());

                } else {

                    liveMode();

                    homeScore.setText(game.getHomeScore());
                    awayScore.setText(game.getAwayScore());
                    game_time.setText(convertGameTime());


                    // The clock only runs when the status is live and the stage does not end with
                    // -break; in other cases convertGameTime adds no elapsed time either.
                    if (game.getStatus().equals("live") && !game.getStage().endsWith("-break")) {
                        startGameTimer();
                    }

                }

                if (game.getReportEvents().size() > 0) {
                    if (layout_game_report != null) {
                        layout_game_report.setVisibility(View.VISIBLE);
                    }

                    // The report map's values are copied into a list in the map's own iteration
                    // order.
                    ArrayList<GameReportAction> gameReports = new ArrayList<GameReportAction>(game.getReportEvents().values());

                    // Rows are rebuilt from scratch on each update, so duplicates do not pile up
                    // across polls.
                    game_report_items.removeAllViews();

                    GameReportAction latestReport = new GameReportAction("", "", "", "", "", null);


                    // createAndAddReport inserts at index 0, so the screen shows reports in
                    // reverse of this loop's order: with reports A, B, C the screen lists C, B, A.
                    for (int i = 0; i < gameReports.size(); i++) {
                        GameReportAction report = gameReports.get(i);

                        createAndAddReport(report);
                    }
                    if (gameReports.size() > 0) {
                        // The first report's date in the list becomes the cursor for the next poll
                        // request.
                        this.current_date = gameReports.get(0).getDate();
                    }
                } else {
                    if (layout_game_report != null) {
                        layout_game_report.setVisibility(View.GONE);
                    }
                }

            }
        }
    }

    private void createAndAddReport(GameReportAction report) {

        // Inflated without a parent, so layout params set on the item's root are not applied, and
        // addView falls back to the container's defaults.
        View viewReport = fInflater.inflate(R.layout.layout_live_report_item, null);

        if (viewReport != null) {
            TextView time = (TextView) viewReport.findViewById(R.id.txt_time);
            TextView message = (TextView) viewReport.findViewById(R.id.txt_message);
            ImageView type = (ImageView) viewReport.findViewById(R.id.img_type);

            time.setText(report.getTime() + "'");
            message.setText(report.getMessage());
            picasso.load(report.getImage().getImage(getActivity(), "default")).into(type);

            // Index 0 puts each new row at the top of the list.
            game_report_items.addView(viewReport, 0);
        }
    }

    /**
     * Configures the views for Pre-Match
     *
     */
    private void fixtureMode(String dateStr) {
        if (layout_clock != null) layout_clock.setVisibility(View.GONE);
        if (next_date != null) {
            // The format yields four space-separated tokens: weekday, day, month and HH:mm. Fewer
            // tokens would make the indexing below throw ArrayIndexOutOfBoundsException.
            String date = DateHelper.parseDateStringWithFormat(dateStr, "EEEE dd MMM HH:mm");

            String[] sp = date.split(" ");
            String time = sp[3];

            // Weekday goes on the first line, day and month on the second, and the hour in its own
            // label.
            next_date.setText(sp[0] + "\n"
                    + sp[1] + " " + sp[2]);
            next_hour.setText(sp[3]);

            next_date.setVisibility(View.VISIBLE);
            next_hour.setVisibility(View.VISIBLE);
        }

        if (layout_score != null) layout_score.setVisibility(View.GONE);
    }

    /**
     * Configures the views for Live match
     *
     */
    private void liveMode() {
        // Mirror of fixtureMode: clock and score are shown, kickoff date and hour are hidden.
        if (layout_clock != null) layout_clock.setVisibility(View.VISIBLE);

        if (next_date != null) {
            next_date.setVisibility(View.GONE);
            next_hour.setVisibility(View.GONE);
        }

        if (layout_score != null) layout_score.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the timer to update the game clock using the delay parameters
     *
     *
     */
    private void startGameTimer() {
        int seconds = 1;
        int delay = 0; // delay for 0 sec.
        int period = seconds * 1000; // repeat every sec.

        gameTimer = new Timer();
        // Ticks run on the Timer's own thread, which may not touch views, so each tick only posts
        // an empty message to updateLabel.
        gameTimer.scheduleAtFixedRate(new TimerTask() {

            public void run() {
                updateLabel.sendEmptyMessage(0);
            }
        }, delay, period);
    }

    /**
     * Created without a Looper argument, so it handles messages on the thread that built the
     * fragment; handleMessage redraws game_time there.
     */
    private Handler updateLabel = new Handler() {
        public void handleMessage(Message msg) {
            game_time.setText(convertGameTime());
        }
    };


    private String convertGameTime() {
        Date now = new Date();
        // Current epoch seconds minus game.getTimeReceived(); the two are subtracted directly, so
        // the receive time must use the same unit.
        long receivedTime = now.getTime() / 1000L - game.getTimeReceived();

        //Dont account for any update time if game is not live
        if (!game.getStatus().equals("live") || game.getStage().endsWith("-break")) {
            receivedTime = 0;
        }


        // Example: gameTime 2700, received 95 seconds ago, gives 2795 seconds, so minute 46 and
        // time 35, shown as 46 : 35.
        int secondsTime = gameTime + (int) receivedTime;
        int time = secondsTime % 60;
        int minute = secondsTime / 60;

        // Minutes are neither padded nor capped, while seconds are padded to two digits: 307
        // seconds gives 5 : 07.
        String disp = String.format("%d : %02d", minute, time);

        return disp;
    }

}
