/*
 * Shows friends' answers to a single know-Ronaldo question in two modes. Before the result, a row
 * shows the chosen answer text and a bonus marker. After it, the row shows the friend's trivia
 * points and a correct or incorrect mark. Callers pass the question with setQuestion and the
 * correct answer with setOutcome, then switch modes with setFinish. getView reads the question
 * only before finish and the outcome only after it. Each row is inflated fresh, and every optional
 * widget is reset to GONE before the active mode turns on the ones it needs.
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

import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.VivaRonaldoApplication;
import com.britero.vivaronaldo.core.api.model.common.Answer;
import com.britero.vivaronaldo.core.api.model.know.KnowRonaldoAnswerOutcome;
import com.britero.vivaronaldo.core.api.model.know.KnowRonaldoQuestion;
import com.britero.vivaronaldo.core.api.model.user.Friend;

import java.util.List;

import javax.inject.Inject;

public class KnowRonaldoFriendsOutcomeAdapter extends ArrayAdapter<Friend> {

    @Inject Picasso picasso;
    private LayoutInflater inflater;

    /**
     * Starts false, so rows show answers rather than results until setFinish(true) is called.
     */
    private boolean finish = false;
    private KnowRonaldoQuestion question;
    private KnowRonaldoAnswerOutcome outcome;

    public KnowRonaldoFriendsOutcomeAdapter(Context context, int textViewResourceId, List<Friend> list) {
        super(context, textViewResourceId, list);
        // Needs an Activity context for both the inflater and the application cast that injects
        // Picasso.
        inflater = ((Activity) getContext()).getLayoutInflater();
        ((VivaRonaldoApplication) ((Activity) getContext()).getApplication()).inject(this);
    }

    public KnowRonaldoFriendsOutcomeAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        inflater = ((Activity) getContext()).getLayoutInflater();
        ((VivaRonaldoApplication) ((Activity) getContext()).getApplication()).inject(this);
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void setQuestion(KnowRonaldoQuestion question) {
        this.question = question;
    }

    public void setOutcome(KnowRonaldoAnswerOutcome outcome) {
        this.outcome = outcome;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated every time, so the resets to GONE below fully define this row's
        // state.
        View row = inflater.inflate(R.layout.layout_know_ronaldo_friends_item, null);
        Friend item = getItem(position);

        /* Show User Image*/
        ImageView user_image = (ImageView) row.findViewById(R.id.user_friend_image);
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
        // Points stay hidden unless the finished branch turns them on.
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

        if(finish) {

            /* Show User Points*/
            user_points.setVisibility(View.VISIBLE);
            // The points shown are the friend's own trivia total and are not computed from this
            // outcome.
            user_points.setText(item.getTriviaPoints() + " " + getContext().getResources().getString(R.string.PTS_LABEL));

            // The correct answer is an int and the response a string, so they are compared as
            // text. For example, 3 matches the response "3", and a null response is marked
            // incorrect.
            int correct = outcome.getResponse();
            if (item.getResponse() != null && item.getResponse().equals("" + correct)) {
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

        }else{

            /* Show Response*/
            user_response.setVisibility(View.VISIBLE);

            /* Show CR image*/
            user_cr.setVisibility(item.isBonus()?View.VISIBLE:View.INVISIBLE);

            // The response is matched against each answer id as a string and shown in upper case.
            // If no id matches, the layout's text stays.
            if (item.getResponse() != null) {
                for (int i = 0; i < question.getAnswers().size(); i++) {
                    Answer a = question.getAnswers().get(i);
                    if (item.getResponse().equals("" + a.getId())) {
                        user_response.setText(a.getText().toUpperCase());
                        break;
                    }
                }
            }else{
                // A friend who has not answered gets the no-bet label instead.
                user_response.setText(getContext().getString(R.string.PRE_MATCH_ON_USER_NO_BET));
            }
        }

        return row;
    }
}
