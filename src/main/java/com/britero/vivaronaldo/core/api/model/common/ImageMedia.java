package com.britero.vivaronaldo.core.api.model.common;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.google.gson.JsonObject;

public class ImageMedia {
	/**
	 * Suffixes indexed by the value getImageSize returns. Index 0 is the bare id with no suffix,
	 * so this order must match the switch cases below.
	 */
	private static String[] sizes = {"", "1.5x", "2x", "3x"};
	
	private JsonObject formats;

	public ImageMedia() {
		formats = new JsonObject();
	}

	public ImageMedia(JsonObject formats) {
		this.formats = formats;
	}

	public void setFormats(JsonObject formats) {
		this.formats = formats;
	}

	public JsonObject getFormats() {
		return formats;
	}
	
    /**
     * Tries imageId plus the density suffix, then steps down one size at a time. For example, on a
     * 2x screen it tries "logo2x", then "logo1.5x", then "logo". Returns null when no key matches.
     */
    public String getImage(Context context, String imageId)
    {
    	String id;
    	int currentSize = getImageSize(context);
    	id = imageId + sizes[currentSize];
    	
    	// while the image is not found, decrease the size
		while(currentSize > 0) {
    		if(formats.has(id)){
				break;
			}
			currentSize--;
    		id = imageId + sizes[currentSize];
    	}

		// check if the image was found
		return formats.has(id) ? formats.get(id).getAsString() : null;
    }
    
    /**
     * Only exact bucket values match a case. Any other densityDpi, including values between the
     * listed buckets, falls back to index 0.
     */
    private int getImageSize(Context context)
    {    	
    	int size;
    	int screenDensity = context.getResources().getDisplayMetrics().densityDpi;
    	
    	switch (screenDensity) {
		case DisplayMetrics.DENSITY_HIGH:
			// 1.5x
			size = 1;
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			// 2x
			size = 2;
			break;
		case DisplayMetrics.DENSITY_XXHIGH:
		case DisplayMetrics.DENSITY_XXXHIGH:
			// 3x
			size = 3;
			break;
		default:
			size = 0;
			break;
		}     			
    	
    	return size;
    }
    
    /**
     * True for xhigh density and above, or for a large or xlarge screen layout, whichever holds.
     */
    private boolean isScreenBig(Context context) {
    	// check for high density
    	boolean highDensity = false;
       	int screenDensity = context.getResources().getDisplayMetrics().densityDpi;
    	switch (screenDensity) {
		case DisplayMetrics.DENSITY_XHIGH:
		case DisplayMetrics.DENSITY_XXHIGH:
		case DisplayMetrics.DENSITY_XXXHIGH:
			highDensity = true;
			break;
		}
    	
    	// check for large or xlarge screen
    	boolean largeScreen = false;
    	int screenType = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    	switch (screenType) {
			case Configuration.SCREENLAYOUT_SIZE_LARGE:
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:			
				largeScreen = true;
				break;
		}
    	
    	return (highDensity || largeScreen);
    }
}
