/*
 * Lists a user's friend invites and friend requests, with accept and deny actions, in a
 * pull-to-refresh scroll view. onViewCreated first fills both lists from UserManager's current
 * data, then installs a refresh listener that reloads each list through an RxJava subscription
 * tied to the fragment. updateInvites and updateRequest rebuild their container from a sorted copy
 * of the map's values, and updateFriend fills each row from the shared item layout. Each accept or
 * deny call fades out and removes its row once the reply is true.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.user.Friend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.util.functions.Action1;

public class InvitesFragment extends BaseFragment {
	
	@InjectView(R.id.area_invites)
	LinearLayout areaInvites;
	@InjectView(R.id.area_requests)
	LinearLayout areaRequests;
	@InjectView(R.id.scrollRefresh)
	PullToRefreshScrollView scrollRefresh;
	
	@Inject
	UserManager userManager;
	@Inject
	Picasso picasso;
	
	/**
	 * Captured so the anonymous listeners can hand the fragment to AndroidObservable.fromFragment,
	 * where this would name the listener instead.
	 */
	final Fragment self = this;
	
	/**
	 * Hold the running refresh loads; each refresh replaces them and onDestroy unsubscribes them.
	 */
	Subscription subscribeInvites;
	Subscription subscribeRequests;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.layout_user_invites,
				container, false);
		ButterKnife.inject(this, rootView);
		
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unsubscribing stops any pending load from delivering results to updateInvites or
		// updateRequest after the fragment is destroyed.
		if (subscribeRequests != null) {
			subscribeRequests.unsubscribe();
		}
		if (subscribeInvites != null) {
			subscribeInvites.unsubscribe();
		}
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		initDefaultActionBar(view, R.string.INVITES);
		initMenuBar(view, "more");
		
		// Shows what UserManager already holds before any reload, so the lists are not blank while
		// refreshing.
		updateInvites(userManager.getUserInvites());
		updateRequest(userManager.getUserRequests());
		
		scrollRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>(){
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> scrollViewPullToRefreshBase) {
				// Any earlier load still running is cancelled first, so two responses cannot both
				// rebuild the same list.
				if (subscribeRequests != null) {
					subscribeRequests.unsubscribe();
				}
				if (subscribeInvites != null) {
					subscribeInvites.unsubscribe();
				}
				
				// fromFragment ties the callbacks to this fragment; results rebuild the requests
				// list and failures go to errorAction.
				subscribeRequests = AndroidObservable.fromFragment(self, userManager.loadFriendRequests()).subscribe(new Action1<Hashtable<String, Friend>>(){
					@Override
					public void call(Hashtable<String, Friend> requests) {
						updateRequest(requests);
					}
				}, errorAction);
				
				subscribeInvites = AndroidObservable.fromFragment(self, userManager.loadFriendInvites()).subscribe(new Action1<Hashtable<String, Friend>>(){
					@Override
					public void call(Hashtable<String, Friend> invites) {
						updateInvites(invites);
					}
				}, errorAction);
			}
		});
		
		// Puts the view into its refreshing state right away; onRefreshComplete in the update
		// methods ends it.
		scrollRefresh.setRefreshing(true);
	}
	
	/**
	 * Clears and refills areaInvites from the map's values sorted by Friend's natural order,
	 * ignoring the keys; an empty map leaves the area empty. onRefreshComplete runs at the end of
	 * both update methods, so whichever load finishes first ends the refresh indicator.
	 */
	private void updateInvites(Hashtable<String, Friend> invites) {
		List<Friend> inviteList = new ArrayList<Friend>(invites.values());
		Collections.sort(inviteList);
		
		areaInvites.removeAllViews();
		
		for (final Friend friend: inviteList) {
			// Inflated with the container as parent but not attached, so the layout params come
			// from areaInvites and the addView below adds the row exactly once.
			final View inviteItem = getActivity().getLayoutInflater().inflate(R.layout.layout_user_invites_item, areaInvites, false);
			updateFriend(friend, inviteItem);
			
			ImageView userAccept = (ImageView)inviteItem.findViewById(R.id.user_friend_accept);
			userAccept.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each row captures its own friend and view, so a reply removes exactly that
					// row; a false reply leaves it in place.
					AndroidObservable.fromFragment(self, userManager.acceptInvite(friend.getId())).subscribe(new Action1<Boolean>() {
						@Override
						public void call(Boolean response) {
							if (response) {
								final Animation fadeOut = AnimationUtils.loadAnimation(inviteItem.getContext(), R.anim.fade_out_fast);
								fadeOut.setAnimationListener(new Animation.AnimationListener() {
									@Override
									public void onAnimationStart(Animation animation) {}
									
									@Override
									public void onAnimationEnd(Animation animation) {
										// Removing the row at animation end lets the fade finish
										// before it disappears.
										areaInvites.removeView(inviteItem);
									}
									
									@Override
									public void onAnimationRepeat(Animation animation) {}
								});
								
								inviteItem.startAnimation(fadeOut);
							}
						}
					}, errorAction);
				}
			});
			
			ImageView userDeny = (ImageView)inviteItem.findViewById(R.id.user_friend_deny);
			userDeny.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AndroidObservable.fromFragment(self, userManager.removeInvite(friend.getId())).subscribe(new Action1<Boolean>() {
						@Override
						public void call(Boolean response) {
							if (response) {
								final Animation fadeOut = AnimationUtils.loadAnimation(inviteItem.getContext(), R.anim.fade_out_fast);
								fadeOut.setAnimationListener(new Animation.AnimationListener() {
									@Override
									public void onAnimationStart(Animation animation) {}
									
									@Override
									public void onAnimationEnd(Animation animation) {
										areaInvites.removeView(inviteItem);
									}
									
									@Override
									public void onAnimationRepeat(Animation animation) {}
								});
								
								inviteItem.startAnimation(fadeOut);
							}
						}
					}, errorAction);
				}
			});
			
			areaInvites.addView(inviteItem);
		}
		scrollRefresh.onRefreshComplete();
	}
	
	/**
	 * Same rebuild as updateInvites, this time for requests, reusing the invite row layout.
	 */
	private void updateRequest(Hashtable<String, Friend> requests) {
		List<Friend> requestList = new ArrayList<Friend>(requests.values());
		Collections.sort(requestList);
		areaRequests.removeAllViews();
		
		for (final Friend friend: requestList) {
			final View requestItem = getActivity().getLayoutInflater().inflate(R.layout.layout_user_invites_item, areaRequests, false);
			updateFriend(friend, requestItem);
			
			ImageView userAccept = (ImageView)requestItem.findViewById(R.id.user_friend_accept);
			// Hiding the accept button with GONE leaves deny, which calls removeRequest, as the
			// only action on a request row.
			userAccept.setVisibility(View.GONE);
			
			ImageView userDeny = (ImageView)requestItem.findViewById(R.id.user_friend_deny);
			userDeny.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AndroidObservable.fromFragment(self, userManager.removeRequest(friend.getId())).subscribe(new Action1<Boolean>() {
						@Override
						public void call(Boolean response) {
							if (response) {
								final Animation fadeOut = AnimationUtils.loadAnimation(requestItem.getContext(), R.anim.fade_out_fast);
								fadeOut.setAnimationListener(new Animation.AnimationListener() {
									@Override
									public void onAnimationStart(Animation animation) {}
									
									@Override
									public void onAnimationEnd(Animation animation) {
										areaRequests.removeView(requestItem);
									}
									
									@Override
									public void onAnimationRepeat(Animation animation) {}
								});
								requestItem.startAnimation(fadeOut);
							}
						}
					}, errorAction);
				}
			});
			
			areaRequests.addView(requestItem);
		}
		scrollRefresh.onRefreshComplete();
	}
	
	/**
	 * Fills one row from a Friend: the picture, the name, a location text and a stats line of
	 * badges, friends and gifts.
	 */
	private void updateFriend(Friend friend, View view) {
		ImageView userImage = (ImageView)view.findViewById(R.id.user_friend_image);
		// An empty or null picture skips Picasso and leaves the layout's image in place; otherwise
		// generic_tumb7 shows while the picture loads.
		if (!TextUtils.isEmpty(friend.getPicture())) {
			picasso.load(friend.getPicture())
				.placeholder(R.drawable.generic_tumb7)
				.into(userImage);
		}
		
		TextView userName = (TextView)view.findViewById(R.id.user_friend_name);
		userName.setText(friend.getName());
		
		TextView userLocation = (TextView)view.findViewById(R.id.user_friend_location);
		String hometown = friend.getHometown();
		String country = friend.getCountry();
		String location;
		
		// Location joins hometown and country when both are present and otherwise uses whichever
		// one is non-empty. For example, "Lisbon" and "Portugal" give "Lisbon, Portugal", while
		// two empty values fall through to NO_LOCATION.
		if (TextUtils.isEmpty(hometown)) {
			location = country;
		} else {
			if (TextUtils.isEmpty(country)) {
				location = hometown;
			} else {
				location = hometown + ", " + country;
			}
		}
		
		if (!TextUtils.isEmpty(location)) {
			userLocation.setText(location);
		} else {
			userLocation.setText(R.string.NO_LOCATION);
		}
		
		TextView userStats = (TextView)view.findViewById(R.id.user_friend_stats);
		String stats = "";
		
		// Each count uses the singular format only for exactly 1 and the plural format for
		// anything else, including 0, and the three parts are joined with " | ". For example, 1
		// badge, 0 friends and 3 gifts use ONE_BADGES, MUL_FRIENDS and MUL_GIFTS.
		int badges = friend.getBadges();
		if (badges == 1) {
			stats += String.format(getActivity().getResources().getString(R.string.ONE_BADGES), badges);
		} else {
			stats += String.format(getActivity().getResources().getString(R.string.MUL_BADGES), badges);
		}
		stats += " | ";
		
		int friends = friend.getFriends();
		if (friends == 1) {
			stats += String.format(getActivity().getResources().getString(R.string.ONE_FRIENDS), friends);
		} else {
			stats += String.format(getActivity().getResources().getString(R.string.MUL_FRIENDS), friends);
		}
		stats += " | ";
		
		int gifts = friend.getGifts();
		if (gifts == 1) {
			stats += String.format(getActivity().getResources().getString(R.string.ONE_GIFTS), gifts);
		} else {
			stats += String.format(getActivity().getResources().getString(R.string.MUL_GIFTS), gifts);
		}
		userStats.setText(stats);
	}
}
