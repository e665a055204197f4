/*
 * Shows a full-screen goal moment. It plays a sound and vibrates as the dialog is built, shows the
 * goal time as minutes and seconds, loads the star team's logo, and lets the user post a comment
 * to Facebook, Twitter or both. onCreate reads the "star" and "time" arguments and caches the
 * current game and user profile. onViewCreated then uses them to pick one of two goal layouts,
 * format the time and set up the share and network buttons. The selected state of the two network
 * buttons decides whether sharing is allowed and which network string is sent, and progress
 * dialogs are driven by events posted to the inherited bus.
 */
package com.britero.vivaronaldo.ui.fragment.kms;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.SocialManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.JsonResponse;
import com.britero.vivaronaldo.core.api.model.match.Game;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.ui.MainActivity;
import com.britero.vivaronaldo.ui.events.HideProgressDialogEvent;
import com.britero.vivaronaldo.ui.events.ShowProgressDialogEvent;
import com.britero.vivaronaldo.ui.fragment.dialog.AlertDialogFragment;

import javax.inject.Inject;

import rx.util.functions.Action0;
import rx.util.functions.Action1;

import timber.log.Timber;

public class GoalKeyFragment extends KeyBaseDialogFragment {

    /**
     * Current game taken from MatchManager in onCreate; onViewCreated reads its home and away
     * teams.
     */
    private Game game;

    @Inject
    MatchManager matchManager;
    @InjectView(R.id.km_goal_team)
    RelativeLayout kmGoal;
    @InjectView(R.id.km_goal_cr)
    RelativeLayout kmGoalCr;
    @InjectView(R.id.goal_time)
    TextView goalTime;
    @InjectView(R.id.goal_cr_time)
    TextView goalCrTime;
    @InjectView(R.id.goal_team_logo)
    ImageView teamLogo;
    @InjectView(R.id.btn_facebook)
    ImageButton btn_facebook;
    @InjectView(R.id.btn_twitter)
    ImageButton btn_twitter;
    @InjectView(R.id.goal_comment)
    EditText message;
    @InjectView(R.id.goal_comment_send)
    TextView btnShare;
    @Inject
    UserManager userManager;
    @Inject
    SocialManager socialManager;
    @Inject
    Picasso picasso;

    /**
     * Profile cached once in onCreate, so the connection flags read from it in the button handlers
     * reflect the state at creation time.
     */
    Profile me;

    /**
     * Goal time in seconds, as a string; it defaults to "0" when the argument is absent.
     */
    private String time;
    /**
     * When true, the kmGoalCr layout is shown instead of kmGoal.
     */
    private boolean star = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The base onCreate makes the injection call, so it must run before matchManager and
        // userManager are read below.
        super.onCreate(savedInstanceState);
        // getArguments must not be null here; a fragment created without arguments fails on the
        // next line.
        Bundle args = getArguments();
        star = args.getBoolean("star", false);
        time = args.getString("time", "0");
        game = matchManager.getCurrentGame();
        me = userManager.getProfile();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_key_moment_goal, container, false);

        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDefaultActionBar(view, R.string.GOAL);

        if (star) {
            kmGoalCr.setVisibility(View.VISIBLE);
            kmGoal.setVisibility(View.GONE);
        } else {
            kmGoalCr.setVisibility(View.GONE);
            kmGoal.setVisibility(View.VISIBLE);
        }

        try {
            // For time "125": 125 / 60 = 2 and 125 % 60 = 5, which gives "2:05"; the default "0"
            // gives "0:00". A non-numeric value throws NumberFormatException, which is logged, and
            // both time views keep their layout text.
            int timeInt = Integer.parseInt(time);
            int minutes = timeInt / 60;
            int seconds = timeInt % 60;
            goalTime.setText(String.format("%d:%02d", minutes, seconds));
            goalCrTime.setText(String.format("%d:%02d", minutes, seconds));
        } catch (Exception ex) {
            Timber.e(ex, "Wrong goal time");
        }

        String photoUrl = "";
        // The logo comes from the home team when it is marked as star, otherwise from the away
        // team. An empty URL skips the Picasso load and leaves the image view unchanged.
        if (game.getHomeTeam().isStar()) {
            photoUrl = game.getHomeTeam().getImage().getImage(getActivity(), "default");
        }else {
            photoUrl = game.getAwayTeam().getImage().getImage(getActivity(), "default");
        }

        if (!TextUtils.isEmpty(photoUrl)) {
            picasso.load(photoUrl)
                    .into(teamLogo);
        }

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when the trimmed comment is empty or when neither network button
                // is selected; no message is shown for those cases.
                if (!TextUtils.isEmpty(message.getText().toString().trim()) && (btn_facebook.isSelected() || btn_twitter.isSelected())) {
                    bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.SHARING_LABEL));
                    // At least one button is selected at this point. Both selected gives "all",
                    // only Twitter gives "twitter", and only Facebook gives "facebook".
                    String networks = "all";
                    if (!btn_facebook.isSelected()) {
                        networks = "twitter";
                    } else if (!btn_twitter.isSelected()) {
                        networks = "facebook";
                    }

                    // The progress dialog shown above is hidden on each outcome: in doOnError, in
                    // doOnCompleted and in the success callback. errorAction is passed as the
                    // subscriber's error handler, alongside the doOnError toast.
                    socialManager.share("", true, message.getText().toString(), networks)
                            .doOnError(new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    bus.post(new HideProgressDialogEvent());
                                    Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                                }
                            })
                            .doOnCompleted(new Action0() {
                                @Override
                                public void call() {
                                    bus.post(new HideProgressDialogEvent());
                                }
                            })
                            .subscribe(new Action1<JsonResponse>() {
                                @Override
                                public void call(JsonResponse jsonResponse) {
                                    bus.post(new HideProgressDialogEvent());
                                    // The keyboard is closed before this screen is left.
                                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(message.getWindowToken(), 0);
                                    // The screen is dismissed only after a successful response, so
                                    // the typed comment stays on screen when sharing fails.
                                    dismiss();
                                    Toast.makeText(getActivity(), R.string.SHARE_SUCESS_ALERT, Toast.LENGTH_LONG).show();
                                }
                            }, errorAction);

                }
            }
        });


        //Se a pessoa nao tiver conectado ao facebook o botão aparecerá como não selecionado
        btn_facebook.setSelected(me.isFacebookConnected() && ((MainActivity) getActivity()).hasFacebookPublishPermission());

        // Tapping Facebook has three outcomes. If the user is not connected, an information alert
        // appears and the selection stays as it is. If connected without publish permission, an
        // alert appears whose positive button asks MainActivity for that permission. Otherwise the
        // selection toggles. The casts of getActivity require the host to be MainActivity.
        btn_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!me.isFacebookConnected()) {
                    AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                            R.string.SHARE,
                            R.string.SOCIAL_FACEBOOK_NOT_LOGGED,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            },
                            null);

                    alertDialog.show(getFragmentManager(), "fragment_alert");
                } else if (me.isFacebookConnected() && !((MainActivity) getActivity()).hasFacebookPublishPermission()) {
                    AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                            R.string.SHARE,
                            R.string.CONNECT_FACEBOOK_PUBLISH_DESC,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    ((MainActivity) getActivity()).facebookPublishPermission();
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }

                    );
                    alertDialog.setPositiveText(R.string.OK);
                    alertDialog.show(getFragmentManager(), "fragment_alert");
                    // Set right after the alert is shown, regardless of the user's answer in it.
                    btn_facebook.setSelected(true);
                } else {
                    btn_facebook.setSelected(!btn_facebook.isSelected());
                }
            }
        });

        //Se a pessoa nao tiver conectado ao twitter o botão aparecerá como não selecionado
        btn_twitter.setSelected(me.isTwitterConnected());
        // Twitter has no permission step: a user who is not connected gets an information alert,
        // otherwise the selection toggles.
        btn_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!me.isTwitterConnected()) {

                    AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                            R.string.SHARE,
                            R.string.SOCIAL_TWITTER_NOT_LOGGED,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            },
                            null);

                    alertDialog.show(getFragmentManager(), "fragment_alert");
                } else {
                    btn_twitter.setSelected(!btn_twitter.isSelected());
                }
            }
        });

        // The 122-character limit is applied once, from the selection at view creation; toggling
        // Twitter later neither adds nor removes it.
        if (btn_twitter.isSelected()){
            message.setFilters(new InputFilter[] { new InputFilter.LengthFilter(122) });
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Vibration and the goal sound start while the dialog is built, so they run each time a
        // dialog is created for this fragment.
        vibrate();
        final MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.golo);
        // The completion listener releases the player so it stops holding audio resources once the
        // sound has played.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                mp.start();
            }
        });
        mp.start();



        // The base class supplies the full-screen dialog without a title.
        return super.onCreateDialog(savedInstanceState);
    }
}
