/*
 * Lists upcoming games in a ListView and closes the screen when the OK button is tapped.
 * onCreateView builds an adapter over an empty list and binds the button. onViewCreated subscribes
 * this fragment, which is itself the Observer, to MatchManager.getNextGames; each emitted Game is
 * appended through onNext, and errors go to BaseFragment's errorAction. The subscription is the
 * state shared between view creation and onDestroy, which ends it.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.model.match.Game;
import com.britero.vivaronaldo.ui.adapter.NextMatchItemListAdapter;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.observables.AndroidObservable;

public class NextMatchesFragment extends BaseFragment implements Observer<Game> {
    private String start = "now";
    private int limit = 30;
    private boolean loading = false;
    @InjectView(R.id.action_ok_button)	TextView okBtn;

    @Inject
	MatchManager matchManager;
    private Subscription subscription;
    private Observable observable;
    private NextMatchItemListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_live_upcoming_match, container, false);

        ListView gamesList = (ListView) rootView.findViewById(R.id.list_view_matches);
        // The adapter starts empty and is filled one game at a time from onNext.
        if (gamesList != null) {
            ArrayList<Game> GameItemData = new ArrayList<Game>();
            adapter = new NextMatchItemListAdapter(getActivity(), R.layout.layout_live_upcoming_match_item, GameItemData);
            gamesList.setAdapter(adapter);
        }

        //Initialise injections
        ButterKnife.inject(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null)
            subscription.unsubscribe();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // When the view is created again on the same instance, the earlier subscription is dropped
        // first, so two streams never feed the list at once.
        if (subscription != null)
            subscription.unsubscribe();

        //Reset parameters for this query
        start="now";

        this.observable = matchManager.getNextGames();
        // fromFragment ties the stream to this fragment before subscribing, and the returned
        // Subscription is kept so that onDestroy can end it.
        this.subscription = AndroidObservable.fromFragment(this, observable).subscribe(this);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OK button acts like the system back key on the hosting activity.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onCompleted() {
        // Each onNext already refreshes the list, so this repeats the refresh once more when the
        // stream ends.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        errorAction.call(e);
    }

    @Override
    public void onNext(Game args) {
        //Add game to the adapter.
        adapter.add(args);
        adapter.notifyDataSetChanged();
    }
}
