/*
 * Shows wall comments, each row holding the commenter's picture, name, message and a relative
 * time. Items are typed as PostComment, but getView casts each one to WallPostComment, so the list
 * must hold only that subtype or drawing a row throws ClassCastException. Both constructors take
 * the inflater from the hosting Activity and have the application inject the Picasso field.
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
import com.britero.vivaronaldo.core.api.model.social.PostComment;
import com.britero.vivaronaldo.core.api.model.social.WallPostComment;
import com.britero.vivaronaldo.util.DateHelper;

import java.util.List;

import javax.inject.Inject;

public class FeedWallCommentsAdapter extends ArrayAdapter<PostComment> {

	private LayoutInflater inflater;

	@Inject
	Picasso picasso;

	public FeedWallCommentsAdapter(Context context, int resource) {
		super(context, resource);
		// The context must be an Activity, since it is cast for the inflater and for the
		// application; any other Context fails with ClassCastException.
		inflater = ((Activity) getContext()).getLayoutInflater();
		((VivaRonaldoApplication) ((Activity) getContext()).getApplication()).inject(this);
	}

	public FeedWallCommentsAdapter(Context context, int resource, List<PostComment> objects) {
		super(context, resource, objects);
		inflater = ((Activity) getContext()).getLayoutInflater();
		((VivaRonaldoApplication) ((Activity) getContext()).getApplication()).inject(this);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A fresh row is inflated on every call and convertView is not reused, so each row starts
		// from the layout's own defaults.
		View available = inflater.inflate(R.layout.layout_feed_comment_item, null);
		PostComment item = getItem(position);
		WallPostComment commentItem = (WallPostComment) item;
		ImageView friendImage = (ImageView) available.findViewById(R.id.user_friend_image);
		// getUser() is dereferenced for the picture and the name, so every comment needs a
		// non-null user. An empty or null picture starts no load; otherwise generic_tumb7 shows
		// until the picture arrives.
		if (!TextUtils.isEmpty(commentItem.getUser().getPicture())) {
			picasso.load(commentItem.getUser().getPicture()).placeholder(R.drawable.generic_tumb7).into(friendImage);

		}

		TextView friendName = (TextView) available.findViewById(R.id.feed_comment_user_name);
		friendName.setText(commentItem.getUser().getName());

		TextView friendLocation = (TextView) available.findViewById(R.id.feed_comment_user_message);
		friendLocation.setText(commentItem.getMessage());

		TextView friendStats = (TextView) available.findViewById(R.id.feed_comment_time);
		friendStats.setText(DateHelper.timeAgo(commentItem.getDate()));


		return available;
	}
}
