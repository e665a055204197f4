/*
 * Shows the end-of-match dialog: the win or loss outcome, the user's overall position, the top
 * three rows of the game-end ranking, and buttons to open the store or share the result. onCreate
 * takes a snapshot of the profile, current game and game end from the injected managers, so those
 * managers must be set before it runs; onCreateView inflates the layout and binds its views;
 * onViewCreated fills them and wires both buttons. The share button reads the profile again when
 * tapped and picks one of three paths: an alert to connect a network, a request for Facebook
 * publish permission, or a post through SocialManager.
 */
package com.britero.vivaronaldo.ui.fragment.kms;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.SocialManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.JsonResponse;
import com.britero.vivaronaldo.core.api.model.match.Game;
import com.britero.vivaronaldo.core.api.model.ranking.RankingEntry;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.game.model.GameEnd;
import com.britero.vivaronaldo.ui.MainActivity;
import com.britero.vivaronaldo.ui.events.FragmentChangeEvent;
import com.britero.vivaronaldo.ui.events.HideProgressDialogEvent;
import com.britero.vivaronaldo.ui.fragment.StoreFragment;
import com.britero.vivaronaldo.ui.fragment.dialog.AlertDialogFragment;

import javax.inject.Inject;

import rx.util.functions.Action0;
import rx.util.functions.Action1;

public class FinalGameFragment extends KeyBaseDialogFragment {

    @Inject
    SocialManager socialManager;

    @Inject
    MatchManager matchManager;

    @Inject
    UserManager userManager;

    @InjectView(R.id.game_end_outcome)
    TextView outcomeText;

    @InjectView(R.id.game_end_positive)
    ImageView positiveImage;

    @InjectView(R.id.game_end_negative)
    ImageView negativeImage;

    @InjectView(R.id.game_end_first)
    LinearLayout firstElement;

    @InjectView(R.id.game_end_second)
    LinearLayout secondElement;

    @InjectView(R.id.game_end_third)
    LinearLayout thirdElement;

    @InjectView(R.id.game_end_ranking_text)
    TextView rankingText;

    @InjectView(R.id.game_end_store_button)
    Button storeButton;

    @InjectView(R.id.game_end_share_button)
    Button shareButton;

    /**
     * Snapshots taken once in onCreate and read again when the share button builds its message;
     * later changes in the managers are not seen here.
     */
    private Profile me;
    private GameEnd currentGameEnd;
    private Game currentGame;

    /**
     * The user's position inside the game-end ranking, or 0 when the user is not in it; it goes
     * into the share message beside the overall position.
     */
    private int friendsPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = userManager.getProfile();
        currentGameEnd = matchManager.getCurrentGameEnd();
        currentGame = matchManager.getCurrentGame();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_key_moment_final_game, container, false);
        // Binding must follow inflation, since the views are looked up inside this view;
        // onViewCreated then relies on every bound field being set.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initDefaultActionBar(view, R.string.MATCH_END_TITLE_1);

        // Only one of the two outcome images is made visible; any outcome other than "win" is
        // shown as a loss.
        if (currentGame.getPrematch().getOutcome().equals("win")) {
            outcomeText.setText(R.string.MATCH_END_POSITIVE_LABEL);
            positiveImage.setVisibility(View.VISIBLE);
        } else {
            outcomeText.setText(R.string.MATCH_END_NEGATIVE_LABEL);
            negativeImage.setVisibility(View.VISIBLE);
        }

        // The format string gets the overall position from the game end, not the ranking position
        // found below.
        rankingText.setText(String.format(getString(R.string.MATCH_END_TITLE_3), currentGameEnd.getPosition()));

        // Reset before the scan, so a user absent from the ranking shares position 0.
        friendsPosition = 0;

        int userIndex = -1;
        // The whole ranking is scanned for the user even though only indexes 0 to 2 are drawn, so
        // a user at index 5 still sets friendsPosition. userIndex is updated before the row is
        // styled, giving three styles: the "top" unselected style for rows above the user, or
        // every row when the user is absent; the selected style for the user's row; the plain
        // unselected style below it. Example: user at index 1 gives rows 0, 1, 2 the styles top,
        // selected, unselected; user at index 4 gives top, top, top.
        for (int i = 0; i < currentGameEnd.getRanking().size(); i++){
            // User ids are compared as strings, so the ranking's id is turned into text first; if
            // the id occurs twice, the later entry wins.
            if (me.getId().equals("" + currentGameEnd.getRanking().get(i).getUserId())) {
                userIndex = i;
                friendsPosition = currentGameEnd.getRanking().get(i).getPosition();
            }

            switch (i) {
                case 0:
                    updateFirst(view, currentGameEnd.getRanking().get(i));
                    if(userIndex < 0 ){
                        firstElement.setBackgroundResource(R.drawable.endgame_kmrankunselectedcellbgtop);
                    }else if ( userIndex == i ) {
                        firstElement.setBackgroundResource(R.drawable.endgame_kmrankselectedcellbg);
                    } else {
                        firstElement.setBackgroundResource(R.drawable.endgame_kmrankunselectedcellbg);
                    }
                    break;
                case 1:
                    updateSecond(view, currentGameEnd.getRanking().get(i));
                    if(userIndex < 0 ){
                        secondElement.setBackgroundResource(R.drawable.endgame_kmrankunselectedcellbgtop);
                    }else if ( userIndex == i ) {
                        secondElement.setBackgroundResource(R.drawable.endgame_kmrankselectedcellbg);
                    } else {
                        secondElement.setBackgroundResource(R.drawable.endgame_kmrankunselectedcellbg);
                    }
                    break;
                case 2:
                    updateThird(view, currentGameEnd.getRanking().get(i));
                    if( userIndex < 0 ) {
                        thirdElement.setBackgroundResource(R.drawable.endgame_kmrankunselectedcellbgtop);
                    } else if ( userIndex == i ) {
                        thirdElement.setBackgroundResource(R.drawable.endgame_kmrankselectedcellbg);
                    } else {
                        thirdElement.setBackgroundResource(R.drawable.endgame_kmrankunselectedcellbg);
                    }
                    break;
            }
        }

        // Rows for missing entries are hidden, but the first row never is, so an empty ranking
        // leaves it with the layout's own content. Example: a ranking of two entries hides only
        // the third row.
        if (currentGameEnd.getRanking().size() < 3)
            thirdElement.setVisibility(View.GONE);

        if (currentGameEnd.getRanking().size() < 2)
            secondElement.setVisibility(View.GONE);


        storeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the store fragment is posted; the event puts the change
                // on the back stack with open and close animations.
                dismiss();
                FragmentChangeEvent event = new FragmentChangeEvent(new StoreFragment());
                event.setBackStack(true);
                event.setCustomAnimations(R.anim.activity_open_enter, R.anim.activity_open_exit, R.anim.activity_close_enter, R.anim.activity_close_exit);
                bus.post(event);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile is read again here rather than taken from the onCreate snapshot, so
                // the check uses the profile as it is at tap time.
                Profile me = userManager.getProfile();
                if (me == null || (!me.isFacebookConnected() && !me.isTwitterConnected())) {
                    // A null negative listener makes AlertDialogFragment show a single button,
                    // which only closes the alert.
                    AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.SHARE, R.string.SOCIAL_NETWORKS_NOT_LOGGED , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
                    alertDialog.show(getFragmentManager(), "fragment_alert");

                } else if (me != null && me.isFacebookConnected() && !((MainActivity)getActivity()).hasFacebookPublishPermission()) {
                    // The OK button asks MainActivity for the publish permission and does not
                    // share, and the host activity must be a MainActivity for these casts to work.
                    // As a two-button alert, AlertDialogFragment closes it after a restore because
                    // its listeners are not kept.
                    AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.SHARE, R.string.CONNECT_FACEBOOK_PUBLISH_DESC, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((MainActivity)getActivity()).facebookPublishPermission();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.setPositiveText(R.string.OK);
                    alertDialog.show(getFragmentManager(), "fragment_alert");
                } else {
                    String message = getString(R.string.SHARE_END_MATCH);

                    // The seven arguments must match the placeholders of SHARE_END_MATCH in this
                    // order: game points, home team, home score, away score, away team,
                    // friendsPosition, then overall position.
                    message = String.format(message, currentGameEnd.getGamePoints(),
                            currentGame.getHomeTeam().getName(),
                            currentGame.getHomeScore(),
                            currentGame.getAwayScore(),
                            currentGame.getAwayTeam().getName(),
                            friendsPosition,
                            currentGameEnd.getPosition());

                    // The application context is taken now because the fragment is dismissed right
                    // after subscribing, and the toasts in the callbacks may run once it has no
                    // activity.
                    final Context appContext = getActivity().getApplicationContext();
                    // On failure, doOnError hides the progress dialog and shows a generic error
                    // toast before errorAction also receives the error; on success, the hide event
                    // is posted for each response and again on completion.
                    socialManager.share("", false, message, "all")
                            .doOnError(new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    bus.post(new HideProgressDialogEvent());
                                    Toast.makeText(appContext, R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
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
                                    Toast.makeText(appContext, R.string.SHARE_SUCESS_ALERT, Toast.LENGTH_LONG).show();
                                }
                            }, errorAction);

                    // Closes at once, without waiting for the share result.
                    dismiss();
                }
            }
        });

    }

    /**
     * Fills the first ranking row: the position prefixed with "#", the name, and the points as
     * text. The three update methods differ only in the ids they look up under the given view.
     */
    public void updateFirst(View view, RankingEntry entry) {

        TextView pos = (TextView) view.findViewById(R.id.game_end_first_pos);
        pos.setText("#" + entry.getPosition());
        TextView name = (TextView) view.findViewById(R.id.game_end_first_name);
        name.setText(entry.getName());
        TextView points = (TextView) view.findViewById(R.id.game_end_first_points);
        points.setText("" + entry.getPoints());
    }

    /**
     * Same as updateFirst, using the second row's ids.
     */
    public void updateSecond(View view, RankingEntry entry) {

        TextView pos = (TextView) view.findViewById(R.id.game_end_second_pos);
        pos.setText("#" + entry.getPosition());
        TextView name = (TextView) view.findViewById(R.id.game_end_second_name);
        name.setText(entry.getName());
        TextView points = (TextView) view.findViewById(R.id.game_end_second_points);
        points.setText("" + entry.getPoints());
    }

    /**
     * Same as updateFirst, using the third row's ids.
     */
    public void updateThird(View view, RankingEntry entry) {

        TextView pos = (TextView) view.findViewById(R.id.game_end_third_pos);
        pos.setText("#" + entry.getPosition());
        TextView name = (TextView) view.findViewById(R.id.game_end_third_name);
        name.setText(entry.getName());
        TextView points = (TextView) view.findViewById(R.id.game_end_third_points);
        points.setText("" + entry.getPoints());
    }
}
