/*
 * Base for the app's fragment activities. It injects itself from the application's object graph on
 * creation and listens on the Otto bus only while resumed. Bus events either replace the fragment
 * in the subclass's container or show and hide a single progress dialog. Back presses go first to
 * an optional listener.
 */
package com.britero.vivaronaldo.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.britero.vivaronaldo.VivaRonaldoApplication;
import com.britero.vivaronaldo.ui.events.FragmentChangeEvent;
import com.britero.vivaronaldo.ui.events.HideProgressDialogEvent;
import com.britero.vivaronaldo.ui.events.ShowProgressDialogEvent;
import com.britero.vivaronaldo.ui.interfaces.OnBackPressedListener;

import javax.inject.Inject;

public abstract class BaseActivity extends FragmentActivity {
	@Inject
	Bus bus;

	protected OnBackPressedListener backPressedListener;
	private ProgressDialog pd;

	public void setBackPressedListener(OnBackPressedListener backPressedListener) {
		this.backPressedListener = backPressedListener;
	}

	protected abstract int getContainer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(null);
		((VivaRonaldoApplication) getApplication()).inject(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		ButterKnife.inject(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with unregister in onPause, so events reach the activity only while it is in the
		// foreground; Otto requires each register to be matched by one unregister.
		bus.register(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		bus.unregister(this);
	}

	@Override
	protected void onDestroy() {
		// Dismisses any open dialog so it does not outlive the activity's window.
		onHideProgressDialog(new HideProgressDialogEvent());
		super.onDestroy();
	}

	@Subscribe
	public void onFragmentChange(FragmentChangeEvent event) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		if (event.isCustomAnim())
			transaction.setCustomAnimations(event.getEnterAnim(), event.getExitAnim(), event.getPopEnterAnim(),
					event.getPopExitAnim());

		transaction.replace(getContainer(), event.getFragment());

		if (event.isBackStack())
			transaction.addToBackStack(event.getTag());

		if (event.isStateLoss())
			transaction.commitAllowingStateLoss();
		else
			transaction.commit();

		// Runs the committed transaction immediately instead of on a later main-thread pass, so
		// the new fragment is in place when this handler returns.
		getSupportFragmentManager().executePendingTransactions();
	}

	protected boolean isNetworkConnected() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		// False both when there is no active network and when one exists but is still connecting
		// or disconnecting.
		return activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED;
	}

	@Subscribe
	public void onShowProgressDialog(ShowProgressDialogEvent event) {
		// Closing the previous dialog first keeps at most one open, so pd always refers to the
		// visible one.
		onHideProgressDialog(new HideProgressDialogEvent());
		// Indeterminate and not cancelable: the user can't close it, so only a hide event or
		// onDestroy dismisses it.
		pd = ProgressDialog.show(this, "", getResources().getString(event.getText()), true, false, null);
		
	}

	@Subscribe
	public void onHideProgressDialog(HideProgressDialogEvent event) {
		if (pd != null) {
			pd.dismiss();
			pd = null;
		}
	}

	@Override
	public void onBackPressed() {
		// A listener returning true has consumed the press, and the default back navigation is
		// skipped.
		if (backPressedListener == null || !backPressedListener.onBackPressed()) {
			super.onBackPressed();
		}
	}

}
