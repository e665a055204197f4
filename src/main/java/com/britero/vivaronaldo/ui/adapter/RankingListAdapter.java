/*
 * Shows ranking entries with position, country flag, name and points, and marks out the current
 * user's row. The constructor builds a map from country code to flag drawable out of two parallel
 * CountryHelper arrays, adds an "unknown" entry, and keeps the profile used to find the user.
 * getView picks each row's background by comparing the user's id with this entry and with the next
 * one. It then sets the flag from the lowercased country code, falling back to the world ranking
 * icon.
 */
package com.britero.vivaronaldo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.VivaRonaldoApplication;
import com.britero.vivaronaldo.core.api.model.ranking.RankingEntry;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.util.CountryHelper;

import java.util.HashMap;
import java.util.List;

public class RankingListAdapter extends ArrayAdapter<RankingEntry> {
	private LayoutInflater inflater;
	private HashMap<String, Integer> countries;
	private Profile me;

	public RankingListAdapter(Context context, int layoutResourceId, List<RankingEntry> items, Profile me) {
	    super(context, layoutResourceId, items);
	    this.inflater = ((Activity) getContext()).getLayoutInflater();
		VivaRonaldoApplication application = (VivaRonaldoApplication) ((Activity)getContext()).getApplication();
		application.inject(this);

		countries = new HashMap<String, Integer>();
        String[] countriesCodes = CountryHelper.getCountriesCodes();
        int[] countriesFlags = CountryHelper.getCountriesFlags();
        // The loop runs over the codes array, so the flags array needs at least as many entries,
        // or indexing it throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < countriesCodes.length; i++) {
            countries.put(countriesCodes[i], countriesFlags[i]);
        }
        // This put runs after the loop, so it overrides any "unknown" code that came from the
        // arrays.
        countries.put("unknown", R.drawable.rankings_world_ranking);

		this.me = me;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// This always inflates layout_rankings_item_list; the constructor's layoutResourceId
			// only reaches ArrayAdapter.
			convertView = inflater.inflate(R.layout.layout_rankings_item_list, null);
		}
		RankingEntry entry = this.getItem(position);
		LinearLayout cell = (LinearLayout) convertView.findViewById(R.id.ranking_cell);

		// There are three cases: the user's own row gets the selected background, the row just
		// above it gets none, and every other row gets the unselected one. Example: with the user
		// at position 3, row 2 is cleared, row 3 is selected and rows 0, 1 and 4 onward are
		// unselected. The last row has no next entry, so it falls through to unselected.
		if (Integer.valueOf(me.getId()) == entry.getUserId()) {
			// We found ourselves in the list
			cell.setBackgroundResource(R.drawable.rankings_selectedcellbg);
		} else if (position < this.getCount() - 1) {
			// We're checking if we're in the next entry
			RankingEntry nextEntry = this.getItem(position + 1);
			if (Integer.valueOf(me.getId()) == nextEntry.getUserId()) {
				// Resource id 0 removes any background, including one left on a recycled row.
				cell.setBackgroundResource(0);
			} else {
				cell.setBackgroundResource(R.drawable.rankings_unselectedcellbg);
			}
		} else {
			cell.setBackgroundResource(R.drawable.rankings_unselectedcellbg);
		}
		TextView ranking = (TextView) convertView.findViewById(R.id.ranking_position);
		ranking.setText(String.valueOf(entry.getPosition()));
		ImageView flag = (ImageView) convertView.findViewById(R.id.flag);
        // Concatenating with "" turns a null country into the text "null", so toLowerCase below
        // never throws.
        String country = "" + entry.getCountry();
        Log.d("Country", country);
		// The default is set first because a recycled row may still show the previous entry's
		// flag.
		flag.setImageResource(R.drawable.rankings_world_ranking);
		if(countries.containsKey(country.toLowerCase())) {
            flag.setImageResource(countries.get(country.toLowerCase()));
        }
		TextView name = (TextView) convertView.findViewById(R.id.name);
		name.setText(entry.getName());
		TextView points = (TextView) convertView.findViewById(R.id.points);
		points.setText(String.valueOf(entry.getPoints()));
		
		// A TextView only runs marquee ellipsizing while it is selected, so this matters if the
		// row layout uses marquee.
		ranking.setSelected(true);
		name.setSelected(true);
		points.setSelected(true);
	    return convertView;
    }
}
