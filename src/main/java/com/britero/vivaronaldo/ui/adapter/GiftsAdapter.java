/*
 * Array adapter over Gift objects that keeps ArrayAdapter's own getView, which shows each item's
 * toString in the given resource. Its constructor casts the context to Activity, so any other
 * Context fails.
 */
package com.britero.vivaronaldo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import com.britero.vivaronaldo.VivaRonaldoApplication;
import com.britero.vivaronaldo.core.api.model.gift.Gift;

import java.util.List;

public class GiftsAdapter extends ArrayAdapter<Gift> {

	private LayoutInflater inflater;

	public GiftsAdapter(Context context, int resource, List<Gift> objects) {
		super(context, resource, objects);
		inflater = ((Activity) getContext()).getLayoutInflater();
		((VivaRonaldoApplication) ((Activity) getContext()).getApplication()).inject(this);
	}
}
