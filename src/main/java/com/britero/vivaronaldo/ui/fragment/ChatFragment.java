/*
 * Hosts the chat screen's two tabs, whose buttons swap a child fragment in the layout's
 * chat_content container. onCreateView always starts on the friends tab. Each click sets chatType,
 * restyles both buttons through updateUI and replaces the child with a new instance.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.britero.vivaronaldo.R;

public class ChatFragment extends BaseFragment {

    @InjectView(R.id.chat_all)
    TextView chatAll;

    @InjectView(R.id.chat_friends)
    TextView chatFriends;

    private String chatType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_chat, container, false);
        ButterKnife.inject(this, view);

        // The first child is added without calling updateUI, so chatType stays null and both
        // buttons keep their layout styling until the first click.
        ChatFriendsFragment fragment = new ChatFriendsFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.chat_content, fragment).commit();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        chatFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatType = "friends";
                updateUI();
                ChatFriendsFragment fragment = new ChatFriendsFragment();
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // replace removes whatever child is in the container, so tapping the current tab
                // again builds a fresh instance rather than reusing the old one.
                fragmentTransaction.replace(R.id.chat_content, fragment);
                fragmentTransaction.commit();
            }
        });

        chatAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatType = "all";
                updateUI();
                ChatAllFragment fragment = new ChatAllFragment();
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.chat_content, fragment);
                fragmentTransaction.commit();
            }
        });
    }

    private void updateUI() {
        // chatType is set by both click handlers before this runs, and a value other than "all" or
        // "friends" would leave both buttons unchanged. The selected tab gets black text on the
        // switch drawable, and the other gets white text with no background, resource 0.
        if(chatType.equals("all")) {
            chatAll.setTextColor(Color.BLACK);
            chatAll.setBackgroundResource(R.drawable.rankings_filterswitchbtn);

            chatFriends.setTextColor(Color.WHITE);
            chatFriends.setBackgroundResource(0);
        } else if(chatType.equals("friends")) {
            chatAll.setTextColor(Color.WHITE);
            chatAll.setBackgroundResource(0);

            chatFriends.setTextColor(Color.BLACK);
            chatFriends.setBackgroundResource(R.drawable.rankings_filterswitchbtn);
        }
    }
}
