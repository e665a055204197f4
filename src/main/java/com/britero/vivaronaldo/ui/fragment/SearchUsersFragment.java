/*
 * Shows the results of a user search for the query passed in the "user" argument. onCreate reads
 * that query and the configured star id, then builds the sort order. onCreateView binds the views
 * and attaches an empty adapter. onViewCreated wires row clicks to open a ProfileFragment, then
 * either shows the empty area or subscribes to the search. Each result list passes through
 * updateUsers, which sets visibility, the title count and the adapter contents. onDestroy ends the
 * subscription. genericManager must be injected before onCreate runs.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.user.Friend;
import com.britero.vivaronaldo.ui.adapter.FriendsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.util.functions.Action1;

public class SearchUsersFragment extends BaseFragment {

	@InjectView(R.id.no_users_area) RelativeLayout noUsers;
	@InjectView(R.id.area_users) ListView usersList;
	
	@Inject GenericManager genericManager;
	@Inject UserManager userManager;

	/**
	 * An empty query means no search is run and only the no-users area is shown.
	 */
	private String user = "";
	private FriendsAdapter usersAdapter;
	
	private String star;
	
	Subscription subscribeUsers;
	private Comparator<Friend> comparator;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
            // The default keeps user non-null when the key is absent.
            user = getArguments().getString("user", "");
        }
		star = genericManager.getConfigurationForToken("star");
		// The configured star user is ordered after everyone else; the rest by name
		comparator = new Comparator<Friend>() {

			@Override
			public int compare(Friend lhs, Friend rhs) {
				// With star "7", comparing a friend with id "7" to anyone returns 1, so that
				// friend sorts last; other names use case-sensitive String.compareTo.
				return lhs.getId().equals(star) ? 1
						: (rhs.getId().equals(star) ? -1
								: lhs.getName()
										.compareTo(rhs.getName()));
			}
		};
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View mView = inflater.inflate(R.layout.layout_search_users, container,
				false);

		// Views must be bound here, before usersList is used below.
		ButterKnife.inject(this, mView);
		
		List<Friend> list = new ArrayList<Friend>();
		usersAdapter = new FriendsAdapter(getActivity(), R.layout.layout_user_friends_item, list);
		// The adapter gets the same star id that the comparator uses.
		usersAdapter.setStar(star);
		usersList.setAdapter(usersAdapter);

		return mView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		initDefaultActionBar(view, R.string.USERS);
		initMenuBar(view, "more");
		usersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Rows whose item is not a Friend are ignored.
				Object o = usersList.getItemAtPosition(position);
				if (o instanceof Friend) {
					Friend _friend = (Friend) o;
					
					Bundle b = new Bundle();
			        b.putString("userId", _friend.getId());
			        b.putString("name", _friend.getName());

					ProfileFragment mProfileFragment = new ProfileFragment();
					mProfileFragment.setArguments(b);
					goToFragment(mProfileFragment);
				}
				
			}
		});
		
		if(TextUtils.isEmpty(user)){
			usersList.setVisibility(View.GONE);
			noUsers.setVisibility(View.VISIBLE);
		}else{
			// AndroidObservable.fromFragment delivers the search results on the main thread, tied
			// to this fragment.
			subscribeUsers = AndroidObservable.fromFragment(this, userManager.searchUsers(user))
					.subscribe(new Action1<List<Friend>>() {
						@Override
						public void call(List<Friend> users) {
							updateUsers(users);
						}
					}, errorAction);
		}

	}
	
	private void updateUsers(List<Friend> users){
		if (users.size() > 0) {
			noUsers.setVisibility(View.GONE);
			usersList.setVisibility(View.VISIBLE);
		}
		else {
			noUsers.setVisibility(View.VISIBLE);
			usersList.setVisibility(View.GONE);
		}
		
		// With 3 users the title uses MUL_USERS formatted with 3; only a count of exactly 1
		// switches to ONE_USERS, and 0 still uses MUL_USERS.
		String string = String.format(getResources().getString(R.string.MUL_USERS), users.size());
		if (users.size() == 1)
			string = String.format(getResources().getString(R.string.ONE_USERS), users.size());
		
		initDefaultActionBar(getView(), string);
		
		// This sorts the incoming list in place before its contents replace the adapter's.
		Collections.sort(users, comparator);
		usersAdapter.clear();
		usersAdapter.addAll(users);
		usersAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// subscribeUsers stays null when the query was empty, because no search was started.
		if (subscribeUsers != null)
			subscribeUsers.unsubscribe();
	}
	
}
