/*
 * Lists cheer events, each row showing a date range, a title, a square image and a button. The
 * constructor takes the layout inflater from the hosting Activity and has the application inject
 * the Picasso field before any row is drawn. getView reuses recycled rows when given one and
 * rebinds every field, so no value from a previous event survives. setViewListener supplies the
 * one click handler that every row's button shares.
 */
package com.britero.vivaronaldo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.VivaRonaldoApplication;
import com.britero.vivaronaldo.core.api.model.cheer.CheerEvent;
import com.britero.vivaronaldo.core.api.model.common.ImageMedia;
import com.britero.vivaronaldo.util.DateHelper;
import com.britero.vivaronaldo.util.ScreenUtils;

import java.util.List;

import javax.inject.Inject;

public class CheerOldEventAdapter extends ArrayAdapter<CheerEvent> {

	private int resource;
	private LayoutInflater inflater;

	@Inject
	Picasso picasso;

	private View.OnClickListener viewListener;

	public void setViewListener(View.OnClickListener viewListener) {
		this.viewListener = viewListener;
	}

	public CheerOldEventAdapter(Context context, int resource, List<CheerEvent> items) {
		super(context, resource, items);
		// The context must be an Activity, because it is cast both for the inflater and for the
		// application that injects; any other Context throws ClassCastException here.
		inflater = ((Activity) getContext()).getLayoutInflater();
		((VivaRonaldoApplication) ((Activity) getContext()).getApplication()).inject(this);

		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(resource, null);
		}

		CheerEvent entry = getItem(position);

		TextView date = (TextView) convertView.findViewById(R.id.event_date);
		// Each date is turned into a string with String.valueOf before it is parsed with the
		// pattern dd MMMM, and the two results are joined with " - ".
		String un = dateToText(String.valueOf(entry.getStartDate())) + " - " + dateToText(String.valueOf(entry.getEndDate()));
		date.setText(un);

		TextView description = (TextView) convertView.findViewById(R.id.event_description);
		description.setText(entry.getTitle());

		ImageView image = (ImageView) convertView.findViewById(R.id.event_image);

		// The image is forced square at 70% of the screen width, truncated to int: on a
		// 1080-pixel-wide screen both sides become 756.
		double screenWidth = ScreenUtils.getScreenWidth(getContext());
		double size = screenWidth * 0.7;
		image.getLayoutParams().height = (int) size;
		image.getLayoutParams().width = (int) size;

		String cheerImage = null;
		ImageMedia im = entry.getImage();

		if (im != null) {
			cheerImage = im.getImage(getContext(), "default");
		}

		// With no image URL, any pending Picasso load for this possibly recycled ImageView is
		// cancelled and its drawable cleared, so a late load cannot put the previous event's
		// picture into this row.
		if (!TextUtils.isEmpty(cheerImage)) {
			picasso.load(cheerImage).into(image);
		} else {
			picasso.cancelRequest(image);
			image.setImageDrawable(null);
		}

		Button view = (Button) convertView.findViewById(R.id.event_view);
		// The tag carries the event id, so the shared viewListener can tell which event's button
		// was tapped.
		view.setTag(entry.getId());
		view.setOnClickListener(viewListener);

		return convertView;
	}

	private String dateToText(String date) {
		return DateHelper.parseDateStringWithFormat(date, "dd MMMM");
	}

}
