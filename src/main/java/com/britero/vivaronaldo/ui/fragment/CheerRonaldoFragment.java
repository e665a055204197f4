/*
 * Android fragment for the current cheer event. It shows a six-page ViewPager of grid fragments,
 * an animated info panel with the event's title, text and dates, and a filter popup. `filterType`
 * (`trending`, `top`, `me`) and `meType` (`me`, `friends`, `voted`) hold the selection, and
 * `updateUI()` turns them into the visible page and the highlighted controls. The event starts
 * from EventManager's cache and is replaced whenever the subscribed observable delivers an event
 * with a different id; the pager adapter is attached only once an event exists. A camera button
 * runs a two-step activity-result flow, picking an image and then cropping it into a temp file.
 * The cropped image is handed to CheerPostFragment, shown in `share_layout`.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.soundcloud.android.crop.Crop;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.EventManager;
import com.britero.vivaronaldo.core.api.model.cheer.CheerEvent;
import com.britero.vivaronaldo.util.DateHelper;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.util.functions.Action1;

import timber.log.Timber;

public class CheerRonaldoFragment extends BaseFragment {

	/**
	 * Must match the length of `types`, because `getCount()` returns it and `getItem()` uses each
	 * position 0..5 as an index into that array.
	 */
	private static final int NUM_PAGES = 6;
	/**
	 * Tags the image-picker result so that `onActivityResult` can tell it apart from
	 * `Crop.REQUEST_CROP`.
	 */
	private static int REQUEST_PICTURE = 1;

	// Grid type per pager page, indexed by page position
	private static final String[] types = { "trending", "top", "shuffle", "me", "friends", "voted" };

	/**
	 * The view fields below are set by `ButterKnife.inject` in `onCreateView`, so they can only be
	 * used from that call on.
	 */
	@InjectView(R.id.cheer_info) ImageView cheerInfo;
	@InjectView(R.id.action_bar_cheer_filter) ImageView ab_cheer_filter;
	
	@InjectView(R.id.pop_up_title) TextView popupTitle;
	@InjectView(R.id.pop_up_description) TextView popupDescription;
	@InjectView(R.id.pop_up_date) TextView popupDate;
	
	@InjectView(R.id.pop_up) RelativeLayout info;
	@InjectView(R.id.pop_up_button) RelativeLayout infoButton;
	
	@InjectView(R.id.cheer_camera) ImageView cheerCam;
	@InjectView(R.id.action_bar_title) TextView cheerTitle;
	
	@InjectView(R.id.me_menu) RelativeLayout meMenu;
	@InjectView(R.id.me_filter) TextView meFilter;
	@InjectView(R.id.friends_filter) TextView friendsFilter;
	@InjectView(R.id.liked_filter) TextView likedFilter;
	
	@InjectView(R.id.older_events) ImageView olderEvents;
	
	@InjectView(R.id.cheerPager) ViewPager cheerPager;
	
	@InjectView(R.id.share_layout) FrameLayout shareLayout;
    /**
     * A new adapter is made for every created view, over the child fragment manager, so the page
     * fragments belong to this fragment.
     */
    private PagerAdapter cheerPagerAdapter;
    /**
     * Loaded once in `onCreate` and shared by every click. fadeIn plus slideIn shows the info
     * panel; fadeOut plus slideOut hides it.
     */
    private Animation fadeOut, fadeIn, slideIn, slideOut;
	
	/**
	 * Holds the crop target between the picker result and the crop result, which arrive in
	 * separate `onActivityResult` calls.
	 */
	private Uri outputUri;
    private Subscription subscriptionCheerEvent;
    private CheerEvent currentEvent;
    
    private PopupWindow popup;
    
    @Inject EventManager eventManager;
    
    /**
     * The two are read together: filterType picks trending (page 0) or top (page 1); any other
     * value lets meType pick page 3, 4 or 5.
     */
    private String filterType;
    private String meType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        filterType = "trending";
        meType = "me";
        // May be null. The cached event lets the pager and the panel text appear before the
        // observable delivers anything.
        currentEvent = eventManager.getCachedCurrentCheerEvent();
        fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
		slideIn = AnimationUtils.loadAnimation(getActivity(), R.anim.top_to_bottom_in);
		slideOut = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_to_top_out);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.layout_cheer_ronaldo, container, false);
		ButterKnife.inject(this, rootView);
		cheerPagerAdapter = new CheerPagerAdapter(getChildFragmentManager());
        // With no event yet, the pager gets no adapter here; the subscription in `onViewCreated`
        // attaches it once the first event arrives.
        if (currentEvent != null)
            cheerPager.setAdapter(cheerPagerAdapter);
		return rootView;
	}

	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = "";
        if (currentEvent != null)
            title = currentEvent.getName();
        initDefaultActionBar(view, title);
        initMenuBar(view, "cheerr");
        // Safe to call only here and later, because it writes to injected views and depends on
        // filterType and meType having been set in `onCreate`.
        updateUI();

        // Toggles the info panel. The visibility only changes in `onAnimationEnd`, so a second tap
        // during an animation still sees the old state and plays the same direction again.
        final View.OnClickListener showPopup = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
	        	AnimationSet s = new AnimationSet(false);
	        	if (info.getVisibility() == View.INVISIBLE) {
	        		s.addAnimation(fadeIn);
	    			s.addAnimation(slideIn);
	    			s.setAnimationListener(new AnimationListener() {
	    				
	    				@Override
	    				public void onAnimationStart(Animation arg0) {
	    					
	    				}
	    				
	    				@Override
	    				public void onAnimationRepeat(Animation arg0) {
	    					
	    				}
	    				
	    				@Override
	    				public void onAnimationEnd(Animation arg0) {
							info.setVisibility(View.VISIBLE);
	    				}
	    			});
	        	} else {
	        		s.addAnimation(fadeOut);
	    			s.addAnimation(slideOut);
	    			s.setAnimationListener(new AnimationListener() {
	    				
	    				@Override
	    				public void onAnimationStart(Animation arg0) {
	    					
	    				}
	    				
	    				@Override
	    				public void onAnimationRepeat(Animation arg0) {
	    					
	    				}
	    				
	    				@Override
	    				public void onAnimationEnd(Animation arg0) {
	    					info.setVisibility(View.INVISIBLE);
	    				}
	    			});
	        	}

				info.startAnimation(s);
			}
		};
        
        cheerInfo.setOnClickListener(showPopup);
        
        // Unlike showPopup, this listener only ever hides the panel.
        infoButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	        	AnimationSet s = new AnimationSet(false);
	        	s.addAnimation(fadeOut);
				s.addAnimation(slideOut);
				s.setAnimationListener(new AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation arg0) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation arg0) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation arg0) {
						info.setVisibility(View.INVISIBLE);
					}
				});
				info.startAnimation(s);
			}
		});
        
        // Must run before the filter button can be tapped, because the click listener uses the
        // popup built here. It also sets filterType back to trending each time the view is
        // created, while meType keeps its value.
        createCheerFilter();
        
        ab_cheer_filter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RelativeLayout action_bar = (RelativeLayout)ab_cheer_filter.getParent();
	            // Anchors the dropdown below the parent bar of the filter icon, shifted right by
	            // that bar's width.
	            popup.showAsDropDown(action_bar, action_bar.getWidth(), 0);
			}
		});
        
        cheerCam.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.setType("image/*");
				// The result comes back to `onActivityResult` under `REQUEST_PICTURE`.
				startActivityForResult(Intent.createChooser(intent, "SELECT"), REQUEST_PICTURE);
			}
		});
        
        // These three buttons only change meType, so they affect the page only while filterType is
        // `me`.
        meFilter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				meType = "me";
				updateUI();
			}
		});
        
        friendsFilter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				meType = "friends";
				updateUI();
			}
		});
        
        likedFilter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				meType = "voted";
				updateUI();
			}
		});
        
        olderEvents.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    Fragment f = new CheerOldEventsFragment();
			    goToFragment(f);
			}
		});
        
        Observable<CheerEvent> cheerEventObservable = eventManager.getCurrentCheerEvent();
        // `AndroidObservable.fromFragment` ties delivery to this fragment on the main thread, so
        // the callback can touch views. Failures go to the inherited `errorAction`.
        subscriptionCheerEvent = AndroidObservable.fromFragment(this, cheerEventObservable).subscribe(new Action1<CheerEvent>() {
            @Override
            public void call(CheerEvent cheerEvent) {
                // Compares by id, so a repeat emission of the same event does not reset the pager
                // or reopen the panel.
                if (currentEvent == null || currentEvent.getId() != cheerEvent.getId()) {
					currentEvent = cheerEvent;
                    cheerPager.setAdapter(cheerPagerAdapter);
                    updateUI();
                    // Reuses the toggle listener, which shows the panel if it is currently
                    // invisible.
                    showPopup.onClick(cheerInfo);
				}
            }
        }, errorAction);
	}

	@Override
	public void onResume() {
		super.onResume();
        // Reapplies the selected page and highlights when the fragment comes back to the
        // foreground.
        updateUI();
	}
	
    /**
     * Builds the filter popup once per view from `layout_cheer_filter`. Each of its three entries
     * sets filterType and the title, recolours the entries, updates the pager and dismisses the
     * popup.
     */
    private void createCheerFilter() {
        LayoutInflater li = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = li.inflate(R.layout.layout_cheer_filter, null);
        
        popup = new PopupWindow(getActivity());
        popup.setContentView(layout);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable together with focusable lets a tap outside the popup or the back
        // key dismiss it.
        popup.setFocusable(true);
        
        final TextView trend = (TextView)layout.findViewById(R.id.cheer_filter_trend);
        final TextView top = (TextView)layout.findViewById(R.id.cheer_filter_top);
        final TextView me = (TextView)layout.findViewById(R.id.cheer_filter_me);

        trend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				filterType = "trending";
				cheerTitle.setText(getResources().getString(R.string.CHEER_TYPE1));
				// The first argument is drawn as selected and the other two as plain, so each
				// listener passes its own entry first.
				updateFilterUI(trend, top, me);
				updateUI();
				popup.dismiss();
			}
		});
        
        top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				filterType = "top";
				cheerTitle.setText(getResources().getString(R.string.CHEER_TYPE2));
				updateFilterUI(top, trend, me);
				updateUI();
				popup.dismiss();
			}
		});
        
        me.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				filterType = "me";
				cheerTitle.setText(getResources().getString(R.string.CHEER_TYPE4));
				updateFilterUI(me, top, trend);
				updateUI();
				popup.dismiss();
			}
		});
        
        // Default selection, matching the value set in `onCreate`.
        filterType = "trending";
		cheerTitle.setText(getResources().getString(R.string.CHEER_TYPE1));
        updateFilterUI(trend, top, me);
    }
    
	/**
	 * Colours `selected` orange and resets the other two to the dialog button colour, so exactly
	 * one entry looks active.
	 */
	private void updateFilterUI(TextView selected, TextView first, TextView second) {
		selected.setTextColor(getResources().getColor(R.color.orange));
		first.setTextColor(getResources().getColor(R.color.dialog_button_text));
		second.setTextColor(getResources().getColor(R.color.dialog_button_text));
	}

	/**
	 * Fills the panel text from currentEvent when present, then maps the filters to a page. For
	 * example, filterType `me` with meType `friends` shows meMenu, moves to page 4 (`types[4]` is
	 * `friends`) and gives only friendsFilter the black text and switch background.
	 */
	private void updateUI() {
		if(currentEvent != null) {
			popupTitle.setText(currentEvent.getTitle());
			popupDescription.setText(currentEvent.getText());
			// Both dates go through the same `dd MMMM` format, joined as "start - end".
			popupDate.setText(DateHelper.parseDateStringWithFormat(currentEvent.getStartDate(), "dd MMMM") + " - " + DateHelper.parseDateStringWithFormat(currentEvent.getEndDate(), "dd MMMM"));
		}
		
		if (filterType.equals("trending")) {
			cheerPager.setCurrentItem(0);
			meMenu.setVisibility(View.INVISIBLE);
		}
		else if (filterType.equals("top")) {
			cheerPager.setCurrentItem(1);
			meMenu.setVisibility(View.INVISIBLE);
		}
		else {
			meMenu.setVisibility(View.VISIBLE);
			if (meType.equals("me")) {
				cheerPager.setCurrentItem(3);
				meFilter.setTextColor(Color.BLACK);
				meFilter.setBackgroundResource(R.drawable.rankings_filterswitchbtn);
				friendsFilter.setTextColor(Color.WHITE);
				// A resource id of 0 removes the background, clearing the previous highlight.
				friendsFilter.setBackgroundResource(0);
				likedFilter.setTextColor(Color.WHITE);
				likedFilter.setBackgroundResource(0);
			}
			else if (meType.equals("friends")) {
				cheerPager.setCurrentItem(4);
				meFilter.setTextColor(Color.WHITE);
				meFilter.setBackgroundResource(0);
				friendsFilter.setTextColor(Color.BLACK);
				friendsFilter.setBackgroundResource(R.drawable.rankings_filterswitchbtn);
				likedFilter.setTextColor(Color.WHITE);
				likedFilter.setBackgroundResource(0);
			}
			else {
				cheerPager.setCurrentItem(5);
				meFilter.setTextColor(Color.WHITE);
				meFilter.setBackgroundResource(0);
				friendsFilter.setTextColor(Color.WHITE);
				friendsFilter.setBackgroundResource(0);
				likedFilter.setTextColor(Color.BLACK);
				likedFilter.setBackgroundResource(R.drawable.rankings_filterswitchbtn);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
        // Null if `onViewCreated` never ran. Unsubscribing stops event callbacks after the
        // fragment is destroyed.
        if (subscriptionCheerEvent != null)
            subscriptionCheerEvent.unsubscribe();
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

		// Step one: a picked image starts the crop. A cancelled pick, or a result under any other
		// code, falls through without action.
		if(requestCode == REQUEST_PICTURE && resultCode == Activity.RESULT_OK) {

			File tmpFile;
			try {
				// The temp file gets a name built from the "cheer_image" prefix and ".tmp" suffix,
				// in the default temp directory. If it cannot be created, the user sees the
				// generic error toast and no crop starts.
				tmpFile = File.createTempFile("cheer_image", ".tmp");
				outputUri = Uri.fromFile(tmpFile);

				// Crops the picked image to a square of at most 620 by 620 pixels, written to
				// outputUri.
				Crop crop = Crop.of(data.getData(), outputUri).asSquare().withMaxSize(620, 620);
				startActivityForResult(crop.getIntent(getActivity()), Crop.REQUEST_CROP);
			} catch (IOException e) {
				Timber.e(e, "Unable to create tmp file");
				Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
			}

		} else if (requestCode == Crop.REQUEST_CROP) {
			// Step two: on a successful crop, the saved outputUri is passed as the "image"
			// argument.
			if (resultCode == Activity.RESULT_OK) {	
				// Makes the container visible before the post fragment is placed into it.
				shareLayout.setVisibility(View.VISIBLE);
				
				Fragment cheerPostFragment = new CheerPostFragment();
				Bundle bundle = new Bundle();
				bundle.putParcelable("image", outputUri);
				cheerPostFragment.setArguments(bundle);
			
				FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
				// The post fragment slides in bottom to top when added and top to bottom when
				// popped, with no animation on the other two transitions.
				transaction.setCustomAnimations(R.anim.bottom_to_top_pre_match, 0, 0, R.anim.top_to_bottom_pre_match);
				transaction.replace(R.id.share_layout, cheerPostFragment);
				// Uses the activity's fragment manager and adds the transaction to the back stack,
				// so back removes the post fragment.
				transaction.show(cheerPostFragment).addToBackStack(null).commit();
			} else {
				Timber.e("Picker Crop Result :" + resultCode);
			}
		}
    }
    
    /**
     * A state adapter keeps only nearby page fragments alive and rebuilds the rest from saved
     * state.
     */
    private class CheerPagerAdapter extends FragmentStatePagerAdapter {
        public CheerPagerAdapter(FragmentManager fm) {
        	
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
			// Page fragments are created only for positions below NUM_PAGES, each receiving its
			// grid type string from `types`.
			return CheerGridFragment.create(types[position]);
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }
}
