/*
 * Holds UserGift items in an ArrayAdapter, keeps the Activity's layout inflater, and asks the
 * application to inject its members. It does not override getView, so rows use ArrayAdapter's
 * default binding.
 */
package com.britero.vivaronaldo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import com.britero.vivaronaldo.VivaRonaldoApplication;
import com.britero.vivaronaldo.core.api.model.gift.UserGift;

import java.util.List;

public class UserGiftsAdapter extends ArrayAdapter<UserGift> {
	private LayoutInflater inflater;

	public UserGiftsAdapter(Context context, int layoutResourceId, List<UserGift> items) {
		super(context, layoutResourceId, items);
		this.inflater = ((Activity) getContext()).getLayoutInflater();
		// The context must be an Activity whose application is a VivaRonaldoApplication, or these
		// casts throw ClassCastException.
		VivaRonaldoApplication application = (VivaRonaldoApplication) ((Activity)getContext()).getApplication();
		application.inject(this);
	}
}
