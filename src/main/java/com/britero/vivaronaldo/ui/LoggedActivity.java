package com.britero.vivaronaldo.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.ui.events.ChatMenuCloseEvent;
import com.britero.vivaronaldo.ui.events.ChatMenuOpenEvent;
import com.britero.vivaronaldo.ui.events.FragmentChangeEvent;
import com.britero.vivaronaldo.ui.fragment.ChatFragment;
import com.britero.vivaronaldo.ui.fragment.FeedFragment;

/**
 * Base for the screens of a signed-in user: the main layout, whose content_frame holds the tab
 * fragments, under a sliding menu whose secondary menu holds the chat. Opening and closing the
 * chat menu posts ChatMenuOpenEvent and ChatMenuCloseEvent.
 */
public abstract class LoggedActivity extends BaseActivity {

	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		slidingMenu = new SlidingMenu(this);
		slidingMenu.attachToActivity(this);
		slidingMenu.setSecondaryMenu(getLayoutInflater().inflate(R.layout.layout_chat_menu_frame, null));
		slidingMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
			@Override
			public void onOpened() {
				bus.post(new ChatMenuOpenEvent());
			}
		});
		slidingMenu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
			@Override
			public void onClosed() {
				bus.post(new ChatMenuCloseEvent());
			}
		});

		// After a restore the fragment manager puts the saved fragments back by itself.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.chat_menu_frame, new ChatFragment())
					.replace(R.id.content_frame, new FeedFragment())
					.commit();
		}
	}

	@Override
	protected int getContainer() {
		return R.id.content_frame;
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void showSecondaryMenu() {
		slidingMenu.showSecondaryMenu(true);
	}

	/** Puts a tab's fragment in content_frame and closes the chat menu. */
	public void switchContent(Fragment fragment, boolean addToBackStack) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.content_frame, fragment);
		if (addToBackStack)
			transaction.addToBackStack(null);
		transaction.commit();
		slidingMenu.showContent(true);
	}

	/** A screen put in content_frame, as from the chat menu, is shown with the menu closed. */
	@Override
	public void onFragmentChange(FragmentChangeEvent event) {
		super.onFragmentChange(event);
		slidingMenu.showContent(true);
	}

	@Override
	public void onBackPressed() {
		// An open chat menu is closed first.
		if (slidingMenu.isSecondaryMenuShowing())
			slidingMenu.showContent(true);
		else
			super.onBackPressed();
	}
}
