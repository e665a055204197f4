/*
 * Renders one row per Friend for a key moment. Before the result, a row shows the friend's answer
 * and bonus marker; once finished, it shows points and a correct or incorrect mark. Callers set
 * the key moment, trivia question, outcome and score table through the setters, then call
 * setFinish, which picks the LiveMatchScore that getView reads while finish is true. Items that
 * arrive without a name get their name and picture from the UserManager friends cache, and Picasso
 * loads the pictures. Every getView call inflates a new row and ignores convertView.
 */
package com.britero.vivaronaldo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.VivaRonaldoApplication;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.common.Answer;
import com.britero.vivaronaldo.core.api.model.match.LiveMatchScore;
import com.britero.vivaronaldo.core.api.model.user.Friend;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.game.model.KeyMoment;
import com.britero.vivaronaldo.game.model.KeyMomentOutcome;
import com.britero.vivaronaldo.game.model.TriviaKeyMomentData;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class KeyMomentFriendsOutcomeAdapter extends ArrayAdapter<Friend> {

    @Inject UserManager userManager;
    @Inject Picasso picasso;

    /**
     * Cached friends keyed by friend id, used only to fill in missing names and pictures; it may
     * be null, and getView fetches it again when it is.
     */
    private Hashtable<String, Friend> friends;
    /**
     * Read only to tag error logs with the current user's id, falling back to 0 when there is no
     * profile.
     */
    private final Profile me;

    private boolean finish = false;
    private TriviaKeyMomentData question;
    private KeyMomentOutcome outcome;
    private KeyMoment<JsonElement> keymoment;
    private LayoutInflater inflater;
    private LiveMatchScore liveMatchScore;
    private HashMap<String, LiveMatchScore> liveMatchScoreTable;

    public KeyMomentFriendsOutcomeAdapter(Context context, int textViewResourceId, List<Friend> list) {
        super(context, textViewResourceId, list);
        // The context must be an Activity, since it is cast for both its inflater and its
        // Application; any other Context throws ClassCastException.
        inflater = ((Activity) getContext()).getLayoutInflater();
        ((VivaRonaldoApplication) ((Activity) getContext()).getApplication()).inject(this);
        // Must come after the inject call above, because userManager is null until injection fills
        // it.
        friends = userManager.getFriends();
        me = userManager.getProfile();
    }

    /**
     * Same setup as the list constructor, but the adapter starts with no items.
     */
    public KeyMomentFriendsOutcomeAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        inflater = ((Activity) getContext()).getLayoutInflater();
        ((VivaRonaldoApplication) ((Activity) getContext()).getApplication()).inject(this);
        friends = userManager.getFriends();
        me = userManager.getProfile();
    }

    /**
     * Picks the score entry for the current outcome, which getView uses after finish. For trivia
     * and poll the key is the type name twice, as in "poll_poll". For other types it is the type name plus "_" and
     * the outcome, so outcome "save" gives a key ending in "_save". Call setOutcome and
     * setLiveMatchScoreTable first. With no outcome set, liveMatchScore keeps its previous value.
     */
    public void setFinish(boolean finish) {
        this.finish = finish;
        if(outcome!=null) {
            if (outcome.getType().equals(KeyMoment.KeyType.TRIVIA) || outcome.getType().equals(KeyMoment.KeyType.POLL)) {
                liveMatchScore = liveMatchScoreTable.get(outcome.getType().toString() + "_" + outcome.getType().toString());
            } else {
                liveMatchScore = liveMatchScoreTable.get(outcome.getType().toString() + "_" + outcome.getOutcome());
            }
        }
    }

    public void setOutcome(KeyMomentOutcome outcome) {
        this.outcome = outcome;
    }

    public void setKeymoment(KeyMoment<JsonElement> keymoment) {
        this.keymoment = keymoment;
    }

    public void setQuestion(TriviaKeyMomentData question) {
        this.question = question;
    }

    /**
     * Entries are keyed as "<type>_<outcome>", or "<type>_<type>" for trivia and poll, which is
     * how setFinish looks them up.
     */
    public void setLiveMatchScoreTable(HashMap<String, LiveMatchScore> liveMatchScoreTable) {
        this.liveMatchScoreTable= liveMatchScoreTable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated each time and convertView is ignored, so each widget's visibility
        // below is set from scratch for this item.
        View row = inflater.inflate(R.layout.layout_key_moment_friends_item, null);

        final Friend item = getItem(position);

        // A friend with an empty or null id is hidden rather than removed, and the error is logged
        // with the current user's id.
        if(TextUtils.isEmpty(item.getId())) {
            row.setVisibility(View.GONE);
            Timber.e(new Exception("User Friends Ids null: " + (me != null ? me.getId() : 0)), "Getting response friends");
        } else {
            row.setVisibility(View.VISIBLE);
            // A nameless friend is completed from the cache entry with the same id. If no entry
            // matches, the name stays null. If the cache is still null after refetching, name and
            // picture become empty strings.
            if (item.getName() == null) {
                if(friends == null){
                    friends = userManager.getFriends();
                }
                if (friends != null) {
                    Friend f = friends.get(item.getId());
                    if (f != null) {
                        item.setName(f.getName());
                        item.setPicture(f.getPicture());
                    }
                }else{
                    item.setName("");
                    item.setPicture("");
                    Timber.e(new Exception("User with no friends in cache: " + (me != null ? me.getId() : 0)), "Getting response friends");
                }
            }


        /* Show User Image*/
            ImageView user_image = (ImageView) row.findViewById(R.id.user_friend_image);
            // An empty or null picture skips loading and leaves the layout's default image.
            if (!TextUtils.isEmpty(item.getPicture())) {
                picasso.load(item.getPicture())
                        .placeholder(R.drawable.generic_tumb7)
                        .into(user_image);
            }

        /* Show User Name*/
            TextView user_name = (TextView) row.findViewById(R.id.user_friend_name);
            user_name.setText(item.getName());
            user_name.setTextColor(getContext().getResources().getColor(R.color.white));

        /* Show User Points*/
            TextView user_points = (TextView) row.findViewById(R.id.user_friend_points);
            // Every optional widget starts GONE here, and the finish or pre-result branch below
            // turns on only the ones it needs.
            user_points.setVisibility(View.GONE);
            user_name.setTextColor(getContext().getResources().getColor(R.color.white));

        /* Show CR image*/
            ImageView user_cr = (ImageView) row.findViewById(R.id.user_friend_cr);
            user_cr.setVisibility(View.GONE);

        /* Show Correct x*/
            ImageView user_correct = (ImageView) row.findViewById(R.id.user_friend_correct);
            user_correct.setVisibility(View.GONE);

        /* Show Incorrect x*/
            ImageView user_incorrect = (ImageView) row.findViewById(R.id.user_friend_incorrect);
            user_incorrect.setVisibility(View.GONE);

        /* Show Response*/
            TextView user_response = (TextView) row.findViewById(R.id.user_friend_response);
            user_response.setVisibility(View.GONE);

        /* Show Poll Icons*/
            ImageView user_poll_yes = (ImageView) row.findViewById(R.id.user_friend_poll_yes);
            user_poll_yes.setVisibility(View.GONE);
            ImageView user_poll_no = (ImageView) row.findViewById(R.id.user_friend_poll_no);
            user_poll_no.setVisibility(View.GONE);

            // This branch dereferences outcome and liveMatchScore, so setOutcome,
            // setLiveMatchScoreTable and then setFinish must all have run first.
            if (finish) {

            /* Show User Points*/
                user_points.setVisibility(View.VISIBLE);

                boolean iscorrect =false;

                String correct = outcome.getOutcome();
                outcome.getType();

                // An exact string match with the outcome counts as correct; a null response is
                // always wrong at this step.
                iscorrect = (item.getResponse()!=null && item.getResponse().equals(correct));

                // Points come from the score entry chosen in setFinish. For example, with correct
                // value 10 and wrong value 0, a match gives 10 and a miss gives 0.
                float points = iscorrect?liveMatchScore.getCorrectValue():liveMatchScore.getWrongValue();

                // A miss still earns half credit when both the outcome and the response start with
                // "goal_". For example, "goal_left" against "goal_right" gets getHalfCorrectValue
                // and then counts as correct for colour and bonus.
                if(!iscorrect && correct!=null && item.getResponse() != null) {
                    iscorrect = correct.startsWith("goal_") && item.getResponse().startsWith("goal_");
                    if (iscorrect) {
                        points = liveMatchScore.getHalfCorrectValue();
                    }
                }
                //Bonus only applies to a correct answer
                if (iscorrect && item.isBonus()) {
                    // Math.round returns an int, so the boosted value is whole. For example, 10
                    // points times a bonus value of 1.5 gives 15.
                    points = Math.round(points * liveMatchScore.getBonusValue());
                }

                // The cast truncates any fraction, so 7.8 would show as "7" followed by the points
                // label.
                user_points.setText((int) points + " " + getContext().getResources().getString(R.string.PTS_LABEL));

                // Correct answers, half-credit goals included, are shown in orange with the tick;
                // everything else is gray with the cross.
                if (iscorrect) {
                    int color = getContext().getResources().getColor(R.color.orange);

                /* Show Correct x*/
                    user_correct.setVisibility(View.VISIBLE);

                /* Show User Name & Points*/
                    user_name.setTextColor(color);
                    user_points.setTextColor(color);

                } else {
                    int color = getContext().getResources().getColor(R.color.gray);

                /* Show Incorrect x*/
                    user_incorrect.setVisibility(View.VISIBLE);

                /* Show User Name & Points*/
                    user_name.setTextColor(color);
                    user_points.setTextColor(color);
                }

            } else {

            /* Show Response*/
                user_response.setVisibility(View.VISIBLE);

            /* Show CR image*/
                user_cr.setVisibility(item.isBonus() ? View.VISIBLE : View.INVISIBLE);

                // This branch reads keymoment, so setKeymoment must be called before finish is
                // false at render time. For trivia, the response is compared with each answer id
                // as a string, so response "2" matches the answer with id 2.
                if(keymoment.getType().equals(KeyMoment.KeyType.TRIVIA)) {
                    // If no answer id matches, the response view keeps the text from the layout.
                    if (item.getResponse() != null) {
                        for (int i = 0; i < question.getAnswers().size(); i++) {
                            Answer a = question.getAnswers().get(i);
                            if (item.getResponse().equals("" + a.getId())) {
                                user_response.setText(a.getText());
                                break;
                            }
                        }
                    } else {
                        user_response.setText(getContext().getString(R.string.PRE_MATCH_ON_USER_NO_BET));
                    }
                }else if(keymoment.getType().equals(KeyMoment.KeyType.POLL)){
                    // For a poll, the text view is made INVISIBLE so it still holds its space.
                    // Only the exact values "yes" or "no" show an icon; any other response shows
                    // neither.
                    user_response.setVisibility(View.INVISIBLE);

                    if("yes".equals(item.getResponse())) {
                        user_poll_yes.setVisibility(View.VISIBLE);
                    }else if("no".equals(item.getResponse())){
                        user_poll_no.setVisibility(View.VISIBLE);
                    }

                }else {

                    // For any other type, each known response key maps to its action label. A null
                    // or unknown key falls back to the no-bet label.
                    int string_resource;
                    if (item.getResponse() == null) {
                        string_resource = R.string.PRE_MATCH_ON_USER_NO_BET;
                    } else if (item.getResponse().equals("goal")) {
                        string_resource = R.string.KM_ACTION_GOAL;
                    } else if (item.getResponse().equals("deflected")) {
                        string_resource = R.string.KM_ACTION_CLEAR;
                    } else if (item.getResponse().equals("save")) {
                        string_resource = R.string.KM_ACTION_SAVE;
                    } else if (item.getResponse().equals("out")) {
                        string_resource = R.string.KM_ACTION_OUT;
                    } else if (item.getResponse().equals("goal_left")) {
                        string_resource = R.string.KM_ACTION_GOAL_LEFT;
                    } else if (item.getResponse().equals("goal_center")) {
                        string_resource = R.string.KM_ACTION_GOAL_CENTER;
                    } else if (item.getResponse().equals("goal_right")) {
                        string_resource = R.string.KM_ACTION_GOAL_RIGHT;
                    } else {
                        string_resource = R.string.PRE_MATCH_ON_USER_NO_BET;
                    }
                    user_response.setText(string_resource);
                }
            }
        }

        return row;
    }

    /**
     * Overwrites outcome, points and game points on the outcome already held, and does nothing if
     * none is set. liveMatchScore is not re-picked here, so setFinish must be called again for a
     * changed outcome to change which score entry is used.
     */
    public void updateOutcome(KeyMomentOutcome outcome) {
        if(this.outcome!=null) {
            this.outcome.setOutcome(outcome.getOutcome());
            this.outcome.setPoints(outcome.getPoints());
            this.outcome.setGamePoints(outcome.getGamePoints());
        }
    }
}
