/*
 * Feeds a spinner wheel with country rows, each pairing the name in countries with the flag
 * resource in flags at the same index. The two arrays are parallel: the item count comes from
 * countries alone, so flags must be at least as long or getItem throws
 * ArrayIndexOutOfBoundsException.
 */
package com.britero.vivaronaldo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import at.melvitra.spinnerwheel.library.adapters.AbstractWheelTextAdapter;

import com.britero.vivaronaldo.R;

public class CountryWheelAdapter extends AbstractWheelTextAdapter {

	String [] countries;
	int [] flags;	
	
	ViewGroup parent;
	View cachedView;
	
	public CountryWheelAdapter(Context context, String[] countries, int[] flags) {
		super(context, R.layout.layout_country_picker_item);
		this.countries = countries;
		this.flags = flags;
		setItemTextResource(R.id.country_name);
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		
		this.cachedView = cachedView;
		this.parent = parent;
		
		// The superclass supplies the row view from the layout given in the constructor; the name
		// and flag are then written into it directly.
		View view = super.getItem(index, cachedView, parent);
		TextView countryName = (TextView) view.findViewById(R.id.country_name);					
		ImageView countryFlag = (ImageView) view.findViewById(R.id.country_flag);
		countryName.setText(countries[index]);			
		countryFlag.setImageResource(flags[index]);
        return view;
	}
	
	@Override
	public int getItemsCount() {
		return countries.length;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return countries[index];
	}

}
