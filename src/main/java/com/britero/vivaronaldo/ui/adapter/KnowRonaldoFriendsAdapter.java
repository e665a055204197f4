/*
 * Shows a list of friends, each row with picture, name and trivia point total. The constructors
 * cast the context to Activity to get its layout inflater and to inject Picasso through the
 * application, so the adapter must be built with an Activity. getView inflates a fresh row for
 * every position, ignores convertView, and asks Picasso to load each non-empty picture URL with a
 * placeholder.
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
import com.britero.vivaronaldo.core.api.model.user.Friend;

import java.util.List;

import javax.inject.Inject;

public class KnowRonaldoFriendsAdapter extends ArrayAdapter<Friend> {

    @Inject Picasso picasso;

    private LayoutInflater inflater;

    /**
     * Must receive an Activity context; the inflater and the Picasso injection both depend on it.
     */
    public KnowRonaldoFriendsAdapter(Context context, int textViewResourceId, List<Friend> list) {
        super(context, textViewResourceId, list);
        inflater = ((Activity) getContext()).getLayoutInflater();
        ((VivaRonaldoApplication) ((Activity) getContext()).getApplication()).inject(this);
    }

    public KnowRonaldoFriendsAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        inflater = ((Activity) getContext()).getLayoutInflater();
        ((VivaRonaldoApplication) ((Activity) getContext()).getApplication()).inject(this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated for each call, so scrolling does no view recycling here.
        View row = inflater.inflate(R.layout.layout_know_ronaldo_friends_item, null);
        Friend item = getItem(position);

        /* Show User Image*/
        ImageView user_image = (ImageView) row.findViewById(R.id.user_friend_image);
        // A null or empty picture skips Picasso and leaves the layout's default image.
        if (!TextUtils.isEmpty(item.getPicture())) {
            picasso.load(item.getPicture())
                .placeholder(R.drawable.generic_tumb7)
                .into(user_image);
        }

        /* Show User Name*/
        TextView user_name = (TextView) row.findViewById(R.id.user_friend_name);
        user_name.setText(item.getName());

        /* Show User Points*/
        TextView user_points = (TextView) row.findViewById(R.id.user_friend_points);
        user_points.setVisibility(View.VISIBLE);
        // The total is written as the number, a space and the localized label. For example, 12
        // points show as "12 " followed by PTS_LABEL.
        user_points.setText(item.getTriviaPoints() + " " + getContext().getResources().getString(R.string.PTS_LABEL));

        return row;
    }
}
