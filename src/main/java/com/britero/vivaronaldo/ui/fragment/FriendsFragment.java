/*
 * Shows a pull-to-refresh list of friends, either from UserManager's own friends data (when the
 * userId argument is absent or "0") or, for any other id, from userManager.loadFriendsForUser.
 * onCreate reads the argument and builds a sort order. onCreateView fills the adapter from cached
 * friends, and onViewCreated wires the listeners, shows cached invite and request counts, then
 * sets the list refreshing. Each refresh runs refreshUserInfo, whose Rx subscriptions are kept in
 * three fields and feed updateFriends, updateRequest and updateInvites; onDestroy cancels them.
 * userId decides every branch, so onCreate must set it before any view method runs.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.user.Friend;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.ui.adapter.FriendsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.util.functions.Action1;

public class FriendsFragment extends BaseFragment {

	@Inject
	GenericManager genericManager;

	@Inject
	UserManager userManager;

	@InjectView(R.id.area_friends)
	PullToRefreshListView friendsList;

	@InjectView(R.id.no_friends_area)
	RelativeLayout noFriends;

	@InjectView(R.id.action_bar_search_friend)
	ImageView searchFriends;

	@InjectView(R.id.action_bar_chat)
	ImageView chatButton;

	private FriendsAdapter friendsAdapter;

	/**
	 * Defaults to "0", which selects the branch built from userManager's own friends, invites and
	 * requests; onCreate may replace it from the "userId" argument.
	 */
	private String userId = "0";

	private Profile me;

	/**
	 * These are held so refreshUserInfo can cancel a previous load before starting another, and
	 * onDestroy can cancel whatever is pending. They stay null until the first refresh.
	 */
	Subscription subscribeFriends;
	Subscription subscribeRequests;
	Subscription subscribeInvites;

	private Comparator<Friend> comparator;
	/**
	 * Friend id read from the "star" configuration token; the comparator moves the friend with
	 * this id to the end of the list.
	 */
	private String star;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			// getString with a default keeps userId at "0" when the bundle lacks the key.
			userId = getArguments().getString("userId", "0");
		}

		if (userId.equals("0")) {
			me = userManager.getProfile();
		}

		star = genericManager.getConfigurationForToken("star");

		// Orders friends by name, except that a friend whose id equals star compares greater than
		// any other friend, so it sorts last. Example: Ann (star), Bob, Cal sort to Bob, Cal, Ann.
		comparator = new Comparator<Friend>() {

			@Override
			public int compare(Friend lhs, Friend rhs) {
				if (lhs.getId().equals(star)) {
					return 1;
				} else if (rhs.getId().equals(star)) {
					return -1;
				}
				return lhs.getName().compareTo(rhs.getName());
			}
		};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_user_friends, container, false);
		ButterKnife.inject(this, view);

		ArrayList<Friend> friends = new ArrayList<Friend>();

		// Only the "0" case gets the header row and a list prefilled from cached friends; for
		// other ids the list starts empty and fills when the first refresh result arrives.
		if (userId.equals("0")) {
			View header = inflater.inflate(R.layout.layout_user_friends_list_header, null, false);
			friendsList.getRefreshableView().addHeaderView(header);

			// Hashtable values have no fixed order, so the copy is sorted with the same comparator
			// used after refreshes.
			friends = new ArrayList<Friend>(userManager.getFriends().values());
			Collections.sort(friends, comparator);
			searchFriends.setVisibility(View.VISIBLE);
			chatButton.setVisibility(View.GONE);

			// With no friends, noFriends keeps its layout visibility here; updateFriends toggles
			// it later.
			if (friends.size() > 0) {
				noFriends.setVisibility(View.GONE);
			}

		} else {
			searchFriends.setVisibility(View.GONE);
			chatButton.setVisibility(View.VISIBLE);
			noFriends.setVisibility(View.GONE);
		}

		friendsAdapter = new FriendsAdapter(getActivity(), R.layout.layout_user_friends_item, friends);
		// The adapter gets the same star id that the comparator uses.
		friendsAdapter.setStar(genericManager.getConfigurationForToken("star"));
		friendsList.setAdapter(friendsAdapter);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Placeholder title with a count of 0; updateFriends replaces it once the friend count is
		// known.
		String title = String.format(getResources().getString(R.string.MUL_FRIENDS), 0);
		initDefaultActionBar(view, title);
		initMenuBar(view, "more");

		// Shows cached counts at once. Passing false makes updateFriends set only the title and
		// the empty area, leaving the adapter as onCreateView filled it.
		if (userId.equals("0")) {
			updateInvites(userManager.getUserInvites());
			updateRequest(userManager.getUserRequests());
			ArrayList<Friend> friends = new ArrayList<Friend>(userManager.getFriends().values());
			updateFriends(friends, false);

		}

		friendsList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshUserInfo();
			}
		});

		friendsList.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// position counts the header row, so the item is read from the list view, which
				// accounts for headers. The instanceof check ignores rows that are not a Friend.
				Object item = friendsList.getRefreshableView().getItemAtPosition(position);

				if (item instanceof Friend) {
					Friend friend = (Friend) item;
					Bundle data = new Bundle();
					data.putString("userId", friend.getId());
					data.putString("name", friend.getName());
					ProfileFragment fragment = new ProfileFragment();
					fragment.setArguments(data);
					goToFragment(fragment);
				}

			}
		});

		searchFriends.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FriendsSearchFragment friendsSearchFragment = new FriendsSearchFragment();
				goToFragment(friendsSearchFragment);

			}
		});

		// The invites area may be absent from this view tree, so the listener is attached only
		// when the area is found.
		LinearLayout areaInvites = (LinearLayout) view.findViewById(R.id.invites_area);
		if (areaInvites != null) {
			areaInvites.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					InvitesFragment invitesFragment = new InvitesFragment();
					goToFragment(invitesFragment);
				}
			});
		}

		// Puts the list into its refreshing state; the indicator stays until updateFriends, called
		// with sortList true, calls onRefreshComplete.
		friendsList.setRefreshing(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (subscribeFriends != null) {
			subscribeFriends.unsubscribe();
		}

		if (subscribeRequests != null) {
			subscribeRequests.unsubscribe();
		}

		if (subscribeInvites != null) {
			subscribeInvites.unsubscribe();
		}

	}

	private void refreshUserInfo() {

		// Cancels the previous friends load so an older response no longer reaches updateFriends.
		if (subscribeFriends != null) {
			subscribeFriends.unsubscribe();
		}

		if (userId.equals("0")) {
			if (subscribeRequests != null) {
				subscribeRequests.unsubscribe();
			}

			if (subscribeInvites != null) {
				subscribeInvites.unsubscribe();
			}

			// fromFragment ties each load to this fragment. Results go to the matching update
			// method and failures go to errorAction.
			subscribeFriends = AndroidObservable.fromFragment(this, userManager.loadUserFriends()).subscribe(new Action1<Hashtable<String, Friend>>() {
				@Override
				public void call(Hashtable<String, Friend> friends) {
					List<Friend> list = new ArrayList<Friend>(friends.values());
					updateFriends(list, true);
				}
			}, errorAction);

			subscribeRequests = AndroidObservable.fromFragment(this, userManager.loadFriendRequests()).subscribe(new Action1<Hashtable<String, Friend>>() {
				@Override
				public void call(Hashtable<String, Friend> requests) {
					updateRequest(requests);
				}
			}, errorAction);

			subscribeInvites = AndroidObservable.fromFragment(this, userManager.loadFriendInvites()).subscribe(new Action1<Hashtable<String, Friend>>() {
				@Override
				public void call(Hashtable<String, Friend> invites) {
					updateInvites(invites);
				}
			}, errorAction);
		} else {
			// For another user only the friends are reloaded, and the result already arrives as a
			// list; request and invite counts are left untouched.
			subscribeFriends = AndroidObservable.fromFragment(this, userManager.loadFriendsForUser(userId)).subscribe(new Action1<ArrayList<Friend>>() {
				@Override
				public void call(ArrayList<Friend> friends) {
					updateFriends(friends, true);
				}
			}, errorAction);
		}
	}

	private void updateInvites(Hashtable<String, Friend> invites) {
		// getView() is read at call time, so this needs the fragment's view to exist. The count
		// view is looked up on each call and skipped when absent; a table with 3 entries shows
		// "3".
		TextView invitesCount = (TextView) getView().findViewById(R.id.invites_count);
		if (invitesCount != null) {
			invitesCount.setText(invites.size() + "");
		}
	}

	private void updateRequest(Hashtable<String, Friend> requests) {
		TextView requestCount = (TextView) getView().findViewById(R.id.request_count);
		if (requestCount != null) {
			requestCount.setText(requests.size() + "");
		}
	}

	public void updateFriends(List<Friend> friends, boolean sortList) {
		// The empty-state area is shown only for an empty list in the "0" case; an empty list for
		// another user keeps it hidden.
		if (friends.size() > 0) {
			noFriends.setVisibility(View.GONE);
		} else {
			if (userId.equals("0")) {
				noFriends.setVisibility(View.VISIBLE);
			} else {
				noFriends.setVisibility(View.GONE);
			}
		}

		String title = String.format(getResources().getString(R.string.MUL_FRIENDS), friends.size());

		// Exactly one friend switches to the ONE_FRIENDS string; every other count, including 0,
		// uses MUL_FRIENDS.
		if (friends.size() == 1) {
			title = String.format(getResources().getString(R.string.ONE_FRIENDS), friends.size());
		}

		initDefaultActionBar(getView(), title);

		// Only refresh results (sortList true) end the refresh indicator and replace the adapter
		// contents. The sort works in place, so it reorders the caller's list.
		if (sortList) {
			Collections.sort(friends, comparator);

			friendsList.onRefreshComplete();
			friendsAdapter.clear();
			friendsAdapter.addAll(friends);
			friendsAdapter.notifyDataSetChanged();
		}
	}
}
