/*
 * Shows social-wall comments, each row holding the author's picture, name, comment text and a
 * relative time. Items are typed as PostComment, but getView casts each one to
 * SocialWallPostComment, so the list must hold only that subtype or drawing a row throws
 * ClassCastException. Both constructors take the inflater from the hosting Activity and have the
 * application inject the Picasso field.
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
import com.britero.vivaronaldo.core.api.model.social.SocialWallPostComment;
import com.britero.vivaronaldo.util.DateHelper;

import java.util.List;

import javax.inject.Inject;

public class FeedSocialCommentsAdapter extends ArrayAdapter<PostComment> {

	private LayoutInflater inflater;

	@Inject
	Picasso picasso;

	public FeedSocialCommentsAdapter(Context context, int resource) {
		super(context, resource);
		// The context must be an Activity, since it is cast for the inflater and for the
		// application; any other Context fails with ClassCastException.
		inflater = ((Activity) getContext()).getLayoutInflater();
		((VivaRonaldoApplication) ((Activity) getContext()).getApplication()).inject(this);
	}

	public FeedSocialCommentsAdapter(Context context, int resource, List<PostComment> objects) {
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
		SocialWallPostComment commentItem = (SocialWallPostComment) item;

		ImageView friendImage = (ImageView) available.findViewById(R.id.user_friend_image);

		// An empty or null picture URL starts no load, leaving the image the freshly inflated
		// layout gives; otherwise generic_tumb7 shows until Picasso delivers the picture.
		if (!TextUtils.isEmpty(commentItem.getProfilePicture())) {
			picasso.load(commentItem.getProfilePicture()).placeholder(R.drawable.generic_tumb7).into(friendImage);
		}

		TextView friendName = (TextView) available.findViewById(R.id.feed_comment_user_name);
		friendName.setText(commentItem.getAuthor());

		TextView friendLocation = (TextView) available.findViewById(R.id.feed_comment_user_message);
		friendLocation.setText(commentItem.getPostBody());

		TextView friendStats = (TextView) available.findViewById(R.id.feed_comment_time);
		friendStats.setText(DateHelper.timeAgo(commentItem.getDate()));

		return available;
	}
}
