/*
 * Shows chat messages in two row layouts. A message whose user id equals the current profile's id
 * uses the "me" layout with that profile's picture; all others use the "other" layout with the
 * sender's name and picture. Until setMe is called, every message counts as another user's.
 * setViewProfileListener attaches a click handler to other users' pictures.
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
import com.britero.vivaronaldo.core.api.model.chat.ChatMessage;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.util.DateHelper;

import java.util.List;

import javax.inject.Inject;

public class GameChatMessagesAdapter extends ArrayAdapter<ChatMessage> {

	private LayoutInflater inflater;
	private Profile me;

	@Inject
	Picasso picasso;

	public static final int TYPE_ITEM_OTHER = 0;
	public static final int TYPE_ITEM_ME = 1;

	/**
	 * ListView requires getItemViewType to return values from 0 up to getViewTypeCount minus 1.
	 * With types 0 and 1 this count is 2, so it must stay one above the highest TYPE_ constant.
	 */
	private static final int TYPE_MAX_COUNT = TYPE_ITEM_ME + 1;

	private View.OnClickListener viewListener;

	public GameChatMessagesAdapter(Context context, int resource, List<ChatMessage> objects) {
		super(context, resource, objects);
		inflater = ((Activity) getContext()).getLayoutInflater();
		((VivaRonaldoApplication) ((Activity) getContext()).getApplication()).inject(this);
	}

	public void setMe(Profile me) {
		this.me = me;
	}

	@Override
	public int getItemViewType(int position) {
		ChatMessage item = getItem(position);
		// Short-circuit: getUserId() is compared only when me is set, and then it must be
		// non-null.
		return ((me != null && item.getUserId().equals(me.getId()) ? TYPE_ITEM_ME : TYPE_ITEM_OTHER));
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_MAX_COUNT;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		int type = getItemViewType(position);
		// A fresh row of the chosen layout is inflated on every call and convertView is not
		// reused.
		View available = null;

		ChatMessage item = getItem(position);

		String url = null;

		if (type == TYPE_ITEM_OTHER) {

			available = inflater.inflate(R.layout.layout_chat_conversation_item_other, null);

			ImageView image = (ImageView) available.findViewById(R.id.chat_user_image);
			TextView other_name = (TextView) available.findViewById(R.id.chat_user_name);
			other_name.setText(item.getUser().getName());

			url = item.getUser().getPicture();

			// The sender id travels as the tag, so the one shared listener can tell whose picture
			// was tapped.
			image.setTag(item.getUserId());
			if (viewListener != null) {
				image.setOnClickListener(viewListener);
			}

		} else {
			available = inflater.inflate(R.layout.layout_chat_conversation_item_me, null);
			// Reached only when me is non-null, because getItemViewType returns TYPE_ITEM_ME only
			// then.
			url = me.getPicture();
		}

		TextView date = (TextView) available.findViewById(R.id.chat_user_text_date);
		// Cleared first, so a message with an empty date shows no date text.
		date.setText("");
		if (!TextUtils.isEmpty(item.getDate())) {
			date.setText(DateHelper.format(item.getDate()));
		}
		TextView text = (TextView) available.findViewById(R.id.chat_user_text);
		text.setText(item.getMessage().trim());

		// A null URL loads nothing; an empty one loads the bundled generic_tumb7 through Picasso;
		// anything else is fetched as a URL. Both layouts must contain chat_user_image.
		if (url != null) {
			ImageView image = (ImageView) available.findViewById(R.id.chat_user_image);
			if (!url.equals("")) {
				picasso.load(url).into(image);
			} else {
				picasso.load(R.drawable.generic_tumb7).into(image);
			}
		}

		return available;
	}

	public void setViewProfileListener(View.OnClickListener viewListener) {
		this.viewListener = viewListener;
	}

}
