/*
 * Shows a three-tab screen whose content area holds one child fragment at a time: live matches,
 * rankings or prizes. onCreateView binds the tab views and places a live match fragment in
 * R.id.play_content. Each tab click records the chosen tab in playType, restyles the tabs through
 * updateUI and swaps in a new child fragment. playType is the only state, shared between the click
 * listeners and updateUI.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.britero.vivaronaldo.R;

public class PlayFragment extends BaseFragment {
    @InjectView(R.id.play_match)    	TextView play_match;
    @InjectView(R.id.play_rankings)    	TextView play_rankings;
    @InjectView(R.id.play_prizes)    	TextView play_prizes;

    /**
     * Holds one of the strings match, rankings or prizes, and updateUI compares against exactly
     * these values.
     */
    private String playType = "match";
    
    @Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View rootView = inflater.inflate(R.layout.layout_play, container, false);

    	ButterKnife.inject(this, rootView);
    	
    	LiveMatchFragment fragment = new LiveMatchFragment();
    	// The child fragment manager keeps the tab content nested inside this fragment, and
    	// replace removes whatever fragment was in the container before adding the new one.
    	getChildFragmentManager().beginTransaction().replace(R.id.play_content, fragment).commit();
		 
		return rootView;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        
        play_match.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// The tab state and styling change before the content is swapped. A click on the
            	// tab that is already selected still replaces its content with a fresh fragment.
            	playType = "match";
            	updateUI();

            	LiveMatchFragment fragment = new LiveMatchFragment();
            	FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            	transaction.replace(R.id.play_content, fragment);
            	// The transaction is not added to the back stack, so the back key does not step
            	// back through earlier tabs.
            	transaction.commit();
            }
        });
        
		play_rankings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	playType = "rankings";
            	updateUI();
            	RankingFragment fragment = new RankingFragment();
            	FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            	transaction.replace(R.id.play_content, fragment);
            	transaction.commit();
            }
        });
		
		play_prizes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	playType = "prizes";
            	updateUI();
            	PrizesFragment fragment = new PrizesFragment();
            	FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            	transaction.replace(R.id.play_content, fragment);
            	transaction.commit();
            }
        });
    }
	
	/**
	 * Highlights the selected tab with black text and the switch-button drawable. The other two
	 * tabs get white text and no background, since resource id 0 removes it. A playType outside
	 * the three known values leaves every tab as it was.
	 */
	private void updateUI() {
		if(playType.equals("match")) {
    		play_match.setTextColor(Color.BLACK);
    		play_match.setBackgroundResource(R.drawable.rankings_filterswitchbtn);
    		play_rankings.setTextColor(Color.WHITE);
    		play_rankings.setBackgroundResource(0);
    		play_prizes.setTextColor(Color.WHITE);
    		play_prizes.setBackgroundResource(0);
    	} else if(playType.equals("rankings")) {
    		play_match.setTextColor(Color.WHITE);
    		play_match.setBackgroundResource(0);
    		play_rankings.setTextColor(Color.BLACK);
    		play_rankings.setBackgroundResource(R.drawable.rankings_filterswitchbtn);
    		play_prizes.setTextColor(Color.WHITE);
    		play_prizes.setBackgroundResource(0);
    	} else if(playType.equals("prizes")) {
    		play_match.setTextColor(Color.WHITE);
    		play_match.setBackgroundResource(0);
    		play_rankings.setTextColor(Color.WHITE);
    		play_rankings.setBackgroundResource(0);
    		play_prizes.setTextColor(Color.BLACK);
    		play_prizes.setBackgroundResource(R.drawable.rankings_filterswitchbtn);
    	}
    }       
}
