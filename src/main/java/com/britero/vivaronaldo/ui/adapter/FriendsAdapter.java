/*
 * Shows friends with a picture, name, location, counts of badges, friends and gifts, and two
 * marker icons. setStar names one friend id whose name is drawn orange and whose first marker is
 * shown. star is read only inside getView, so rows already on screen change only once the list
 * redraws them. Both constructors take the inflater from the hosting Activity and have the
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
import com.britero.vivaronaldo.core.api.model.user.Friend;

import java.util.List;

import javax.inject.Inject;

public class FriendsAdapter extends ArrayAdapter<Friend> {

	private LayoutInflater inflater;

	@Inject
	Picasso picasso;

	/**
	 * Id of the highlighted friend; null highlights no one.
	 */
	private String star;

	public FriendsAdapter(Context context, int resource) {
		super(context, resource);
		inflater = ((Activity) getContext()).getLayoutInflater();
		((VivaRonaldoApplication) ((Activity) getContext()).getApplication()).inject(this);
	}

	public FriendsAdapter(Context context, int resource, List<Friend> objects) {
		super(context, resource, objects);
		inflater = ((Activity) getContext()).getLayoutInflater();
		((VivaRonaldoApplication) ((Activity) getContext()).getApplication()).inject(this);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A fresh row is inflated on every call and convertView is not reused, so setting every
		// field below cannot leak values between rows.
		View available = inflater.inflate(R.layout.layout_user_friends_item, null);
		Friend item = getItem(position);

		ImageView friendImage = (ImageView) available.findViewById(R.id.user_friend_image);

		if (!TextUtils.isEmpty(item.getPicture())) {
			picasso.load(item.getPicture()).placeholder(R.drawable.generic_tumb7).into(friendImage);
		}

		TextView friendName = (TextView) available.findViewById(R.id.user_friend_name);
		friendName.setText(item.getName());

		// Color resource ids are chosen first and resolved to an actual color only once, in
		// setTextColor.
		int color = R.color.black;
		if (star != null) {
			// item.getId() is called only when star is set, so a friend with a null id throws
			// NullPointerException only while some star is set.
			if (item.getId().equals(star)) {
				color = R.color.orange;
			}
		}

		friendName.setTextColor(getContext().getResources().getColor(color));

		TextView friendLocation = (TextView) available.findViewById(R.id.user_friend_location);

		String location = item.getHometown();
		String country = item.getCountry();

		// Hometown "Lisbon" with country "Portugal" gives "Lisbon, Portugal"; if only one is
		// present, only that one is shown. If both are empty, no text is set and the TextView
		// keeps the layout's text.
		if (TextUtils.isEmpty(location)) {
			location = country;
		} else {
			if (!TextUtils.isEmpty(country)) {
				location += ", " + country;
			}
		}

		if (!TextUtils.isEmpty(location)) {
			friendLocation.setText(location);
		}

		TextView friendStats = (TextView) available.findViewById(R.id.user_friend_stats);

		String stats = "";

		// Each count uses the singular string only for exactly 1 and the plural one otherwise,
		// including 0. With 3 badges, 1 friend and 0 gifts, the line is MUL_BADGES with 3,
		// ONE_FRIENDS with 1 and MUL_GIFTS with 0, joined by " | ".
		int badges = item.getBadges();
		if (badges == 1) {
			stats += String.format(getContext().getResources().getString(R.string.ONE_BADGES), badges);
		} else {
			stats += String.format(getContext().getResources().getString(R.string.MUL_BADGES), badges);
		}

		stats += " | ";

		int friends = item.getFriends();
		if (friends == 1) {
			stats += String.format(getContext().getResources().getString(R.string.ONE_FRIENDS), friends);
		} else {
			stats += String.format(getContext().getResources().getString(R.string.MUL_FRIENDS), friends);
		}

		stats += " | ";

		int gifts = item.getGifts();
		if (gifts == 1) {
			stats += String.format(getContext().getResources().getString(R.string.ONE_GIFTS), gifts);
		} else {
			stats += String.format(getContext().getResources().getString(R.string.MUL_GIFTS), gifts);
		}

		friendStats.setText(stats);

		ImageView cr = (ImageView) available.findViewById(R.id.user_friend_cr);
		// INVISIBLE rather than GONE keeps each marker's space in the layout whether or not it
		// shows.
		cr.setVisibility(((star != null && item.getId().equals(star)) ? View.VISIBLE : View.INVISIBLE));

		ImageView cr_friend = (ImageView) available.findViewById(R.id.user_friend_cr_friend);
		cr_friend.setVisibility((item.isCRFriend() ? View.VISIBLE : View.INVISIBLE));

		return available;
	}

	public void setStar(String star) {
		this.star = star;
	}

}
