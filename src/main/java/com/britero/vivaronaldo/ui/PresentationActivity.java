/*
 * Runs the intro slideshow and the sign-in entry point, optionally for the Android account
 * manager. onCreate reads an authenticator response from the intent, sets up a five-page pager
 * with a dot indicator, and fades a background image depending on the page. onResume goes straight
 * to the main screen when stored credentials exist; when offline it shows a warning dialog, and
 * otherwise it asks GenericManager to load configuration and client-interface data. A LoggedEvent
 * adds an account when the account manager asked for one, answers that request through finish(),
 * and opens MainActivity.
 */
package com.britero.vivaronaldo.ui;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.sromku.simple.fb.SimpleFacebook;
import com.viewpagerindicator.CirclePageIndicator;
import com.britero.vivaronaldo.BuildConfig;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.ui.events.CacheLoadedEvent;
import com.britero.vivaronaldo.ui.events.FragmentChangeEvent;
import com.britero.vivaronaldo.ui.events.HideProgressDialogEvent;
import com.britero.vivaronaldo.ui.events.LoggedEvent;
import com.britero.vivaronaldo.ui.events.ShowProgressDialogEvent;
import com.britero.vivaronaldo.ui.fragment.PresentationPageFragment;
import com.britero.vivaronaldo.ui.fragment.dialog.AlertDialogFragment;
import com.britero.vivaronaldo.util.anim.AnimHelper;

import javax.inject.Inject;

public class PresentationActivity extends BaseActivity {

	@Inject
	SharedPreferences preferences;

	@Inject
	GenericManager genericManager;

	@InjectView(R.id.presentationPager)
	ViewPager presentationPager;
	@InjectView(R.id.presentationIndicator)
	CirclePageIndicator presentationIndicator;
	@InjectView(R.id.tutorialbgcr)
	ImageView tutorialbgcr;

	private PagerAdapter presentationPagerAdapter;
	/**
	 * Page count for the adapter; with 5 pages the last index is 4, where the indicator is hidden.
	 */
	private static final int NUM_PAGES = 5;

	/**
	 * Stays null until setAccountAuthenticatorResult is called; while null, finish() reports a
	 * cancelled request.
	 */
	private Bundle resultBundle;

	private AccountAuthenticatorResponse accountAuthenticatorResponse = null;

	public final void setAccountAuthenticatorResult(Bundle result) {
		resultBundle = result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Present only when the account manager started this activity; onRequestContinued tells it
		// this screen is handling the request.
		accountAuthenticatorResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
		if (accountAuthenticatorResponse != null) {
			accountAuthenticatorResponse.onRequestContinued();
		}
		// BaseActivity's setContentView also injects the views, so the pager fields can be used
		// from here on.
		setContentView(R.layout.activity_presentation);

		// Attach the pager adapter and the page indicator.
		presentationPagerAdapter = new PresentationSlidePagerAdapter(getSupportFragmentManager());
		presentationPager.setAdapter(presentationPagerAdapter);
		presentationIndicator.setViewPager(presentationPager);

		final Animation animationFadeIn = AnimHelper.fadeIn(350);
		final Animation animationFadeOut = AnimHelper.fadeOut(350);
		presentationIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Only selecting page 1 hides the background, and only selecting page 0 shows it;
				// other pages leave its visibility as it was.
				if (position == 1 && tutorialbgcr.getVisibility() == View.VISIBLE) {
					tutorialbgcr.startAnimation(animationFadeOut);
					tutorialbgcr.setVisibility(View.GONE);
				} else if (position == 0) {
					tutorialbgcr.startAnimation(animationFadeIn);
					tutorialbgcr.setVisibility(View.VISIBLE);
				}

				// With 5 pages, the indicator is hidden on page 4 and shown on pages 0 to 3.
				if (position == (presentationPagerAdapter.getCount() - 1)) {
					presentationIndicator.setVisibility(View.GONE);
				} else {
					presentationIndicator.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	public void finish() {
		// Answers the account manager's request: the result when set, else a cancelled request.
		if (accountAuthenticatorResponse != null) {
			if (resultBundle != null) {
				accountAuthenticatorResponse.onResult(resultBundle);
			} else {
				accountAuthenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
			}
			// Cleared so that a repeated finish() does not answer the response twice.
			accountAuthenticatorResponse = null;
		}
		super.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// All three stored values must be non-null to count as signed in. super.onResume has
		// already registered this activity, so Otto delivers the posted LoggedEvent to onLogged
		// right away.
		if (preferences.getString("username", null) != null && preferences.getString("access_token", null) != null
				&& preferences.getString("refresh_token", null) != null) {
			bus.post(new LoggedEvent());
		} else if (!isNetworkConnected()) {
			// Offline: the positive button opens the wireless settings and the negative one only
			// dismisses the dialog. Nothing is loaded, so the check runs again in onResume when
			// the user comes back.
			AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.NOT_NETWORK_TITLE, R.string.NOT_NETWORK_MESSAGE,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

			alertDialog.setPositiveText(R.string.action_settings);
			alertDialog.show(getSupportFragmentManager(), "fragment_alert");
		} else {

			genericManager.loadConfiguration();
			genericManager.loadClientInterface();
		}
	}

	/**
	 * A simple pager adapter that represents NUM_PAGES
	 * PresentationPageFragment objects, in sequence.
	 */
	private class PresentationSlidePagerAdapter extends FragmentStatePagerAdapter {
		public PresentationSlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each page fragment receives its own position and the total page count.
			return PresentationPageFragment.create(position, NUM_PAGES);
		}

		@Override
		public int getCount() {
			return NUM_PAGES;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes results to the SimpleFacebook instance so its login flow can complete, then to
		// the default handling.
		SimpleFacebook.getInstance(this).onActivityResult(this, requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected int getContainer() {
		return R.id.container;
	}

	@Subscribe
	public void onLogged(LoggedEvent event) {
		if (accountAuthenticatorResponse != null) {
			// The account type that res/xml/authenticator.xml declares is the application id.
			Account account = new Account(preferences.getString("username", null), BuildConfig.APPLICATION_ID);
			// No password or user data is stored, only the account name and type.
			AccountManager.get(this).addAccountExplicitly(account, null, null);
			Bundle result = new Bundle();
			result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
			result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
			setAccountAuthenticatorResult(result);
		}
		Intent intent = new Intent(this, MainActivity.class);
		// finish() answers the account manager with the result set just above. CLEAR_TOP removes
		// any activities above an existing MainActivity in the task.
		finish();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	@Subscribe
	public void onFragmentChange(FragmentChangeEvent event) {
		super.onFragmentChange(event);
	}

	@Override
	@Subscribe
	public void onShowProgressDialog(ShowProgressDialogEvent event) {
		super.onShowProgressDialog(event);
	}

	@Override
	@Subscribe
	public void onHideProgressDialog(HideProgressDialogEvent event) {
		super.onHideProgressDialog(event);
	}

	@Subscribe
	public void onCacheLoaded(CacheLoadedEvent event) {
		// The match ignores case; any other type reaches only the log call.
		if (event.getType().equalsIgnoreCase("configuration")) {
			genericManager.getConfigurationForToken("star");
			genericManager.getRankingListForRankingType("months");
			genericManager.getLiveMatchScoreTable();
		} else if (event.getType().equalsIgnoreCase("clientInterface")) {
			genericManager.getStringForToken("FRIENDS_PREDICTION_LABEL");
		}
		
		Log.v("Test", "loaded cache - Presentation Activity");
	}
}
