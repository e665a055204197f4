/*
 * Shows a cheer event entry's comments as rows holding the commenter's avatar, name, message and
 * the comment date passed through DateHelper.timeAgo. Both constructors need an Activity context,
 * for the inflater and for injecting Picasso; the first starts with no items, the second wraps the
 * given list.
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
import com.britero.vivaronaldo.core.api.model.cheer.CheerEventEntryComment;
import com.britero.vivaronaldo.util.DateHelper;

import java.util.List;

import javax.inject.Inject;

public class CheerCommentsAdapter extends ArrayAdapter<CheerEventEntryComment> {

    @Inject Picasso picasso;

    private LayoutInflater inflater;

    public CheerCommentsAdapter(Context context, int resource) {
        super(context, resource);
        inflater = ((Activity) getContext()).getLayoutInflater();

        ((VivaRonaldoApplication)((Activity) getContext()).getApplication()).inject(this);
    }

    public CheerCommentsAdapter(Context context, int resource, List<CheerEventEntryComment> objects) {
        super(context, resource, objects);
        inflater = ((Activity) getContext()).getLayoutInflater();

        ((VivaRonaldoApplication)((Activity) getContext()).getApplication()).inject(this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated for every position, so convertView is never reused.
        convertView = inflater.inflate(R.layout.layout_feed_comment_item, null);

        CheerEventEntryComment cheerEventEntryComment = getItem(position);

        ImageView userImage = (ImageView)convertView.findViewById(R.id.user_friend_image);
        // The comment's user must be non-null; its avatar loads only when the picture is
        // non-empty, with the placeholder shown while loading, and otherwise the layout's default
        // image stays.
        if (!TextUtils.isEmpty(cheerEventEntryComment.getUser().getPicture())) {
            picasso
                    .load(cheerEventEntryComment.getUser().getPicture())
                    .placeholder(R.drawable.generic_tumb7)
                    .into(userImage);
        }

        TextView userName = (TextView)convertView.findViewById(R.id.feed_comment_user_name);
        // Name and message come straight from the comment and its user, with no fallback text for
        // null values.
        userName.setText(cheerEventEntryComment.getUser().getName());

        TextView userMessage = (TextView)convertView.findViewById(R.id.feed_comment_user_message);
        userMessage.setText(cheerEventEntryComment.getMessage());

        TextView commentDate = (TextView)convertView.findViewById(R.id.feed_comment_time);
        commentDate.setText(DateHelper.timeAgo(cheerEventEntryComment.getDate()));

        return convertView;
    }
}
