/*
 * Runs an in-app store screen that sells three products through a billing helper. onCreate builds
 * the helper, and onViewCreated starts its setup; on success it queries inventory for the three
 * SKUs. The inventory listener shows each product that has details and passes owned purchases to
 * processPurchase, which also receives purchases completed from a button click. processPurchase
 * sends the order JSON and signature to MatchManager, stores the returned cart count on the
 * profile, then consumes the purchase. mHelper is shared by all callbacks and nulled in onDestroy,
 * so each callback checks it before going on.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.JsonResponse;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.ui.events.HideProgressDialogEvent;
import com.britero.vivaronaldo.ui.events.ShowProgressDialogEvent;
import com.britero.vivaronaldo.ui.fragment.dialog.AlertDialogFragment;
import com.britero.vivaronaldo.util.billing.IabHelper;
import com.britero.vivaronaldo.util.billing.IabResult;
import com.britero.vivaronaldo.util.billing.Inventory;
import com.britero.vivaronaldo.util.billing.Purchase;
import com.britero.vivaronaldo.util.billing.SkuDetails;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.util.functions.Action1;

import timber.log.Timber;

public class StoreFragment extends BaseFragment implements View.OnClickListener {
	// The helper object for in-app billing
	IabHelper mHelper;

	// SKUs for our products
	static final String SKU_07CR = "cr_cards_pack_1";
	static final String SKU_17CR = "cr_cards_pack_2";
	static final String SKU_77CR = "cr_cards_pack_3";

	/**
	 * Buy methods add the fragment's tab index, shifted left 16 bits, to this base to form the
	 * request code.
	 */
	static final int RC_REQUEST = 10001; // base request code for the purchase flow

	// Tag for logging
	static final String TAG = "VR_Store";

	/**
	 * Loaded in onCreate and updated with the server's cart count each time a purchase is
	 * confirmed.
	 */
	private Profile me;

	@Inject UserManager userManager;
	@Inject MatchManager matchManager;

	@InjectView(R.id.sku_1_button) TextView sku1Button;
	@InjectView(R.id.sku_1_description) TextView sku1Description;
	@InjectView(R.id.sku_1_title) TextView sku1Title;
	@InjectView(R.id.sku_2_button) TextView sku2Button;
	@InjectView(R.id.sku_2_description) TextView sku2Description;
	@InjectView(R.id.sku_2_title) TextView sku2Title;
	@InjectView(R.id.sku_3_button) TextView sku3Button;
	@InjectView(R.id.sku_3_description) TextView sku3Description;
	@InjectView(R.id.sku_3_title) TextView sku3Title;
	@InjectView(R.id.sku_1_layout) RelativeLayout sku1Layout;
	@InjectView(R.id.sku_2_layout) RelativeLayout sku2Layout;
	@InjectView(R.id.sku_3_layout) RelativeLayout sku3Layout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		me = userManager.getProfile();

		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

		// Create the helper, passing it our context and the public key to
		// verify signatures with
		mHelper = new IabHelper(getActivity(), base64EncodedPublicKey);

		mHelper.enableDebugLogging(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.layout_store, container, false);
		// Fills the twelve view fields, so it must run before onViewCreated wires the buttons and
		// before the inventory listener updates the layouts.
		ButterKnife.inject(this, rootView);

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);


		initDefaultActionBar(view, R.string.STORE);
		initMenuBar(view, "more");
		sku1Button.setOnClickListener(this);
		sku2Button.setOnClickListener(this);
		sku3Button.setOnClickListener(this);

		// Setup finishes asynchronously; the inventory query is started only from inside this
		// callback.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					// There was a problem setting up billing.
					AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.GENERAL_ERROR_TITLE,
							R.string.GENERIC_ERROR,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							},null);
					alertDialog.show(getFragmentManager(), "fragment_alert");
					// On failure no inventory query is made, so no product layout is made visible
					// by this fragment.
					complain("Problem setting up in-app billing: " + result);
					return;
				}

				// Have we been disposed of in the meantime? If so, quit.
				if (mHelper == null) {
					return;
				}

				// IAB is fully set up. Now, let's get an inventory of stuff we own.
				ArrayList<String> skuList = new ArrayList<>();
				skuList.add(SKU_07CR);
				skuList.add(SKU_17CR);
				skuList.add(SKU_77CR);

				// This progress dialog is hidden as the first step of mGotInventoryListener.
				bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.STORE_ITEMS_ALERT));
				mHelper.queryInventoryAsync(true, skuList, mGotInventoryListener);
			}
		});
	}

	/** Accepts every purchase; the developer payload is not checked. */
	boolean verifyDeveloperPayload(Purchase p) {
		p.getDeveloperPayload();

		return true;
	}

	// It's important to dispose of the helper here!
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (mHelper != null) {
			mHelper.dispose();
			mHelper = null;
		}
	}

	// Listener that's called when we finish querying the items and subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		// The dialog is hidden before the disposal check, so it is hidden even when the fragment
		// was destroyed during the query.
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			bus.post(new HideProgressDialogEvent());

			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null) {
				return;
			}

			// Stays true unless at least one SKU returns details. A successful query with no
			// details for any of the three SKUs still shows the error dialog, as does any failed
			// query.
			boolean error = true;

			// Is it a failure?
			if (!result.isFailure()) {
				boolean pending = false;

				// An owned purchase here is one that was never consumed. Each is resent to the
				// server on its own, and several can be in flight at once.
				if (inventory.hasPurchase(SKU_07CR)) {
					pending = true;
					processPurchase(inventory.getPurchase(SKU_07CR));
				}

				if (inventory.hasPurchase(SKU_17CR)) {
					pending = true;
					processPurchase(inventory.getPurchase(SKU_17CR));
				}

				if (inventory.hasPurchase(SKU_77CR)) {
					pending = true;
					processPurchase(inventory.getPurchase(SKU_77CR));
				}

				// This dialog is hidden by mConsumeFinishedListener once a consumption finishes.
				if (pending) bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.STORE_PENDING_PURCHASES));

				SkuDetails sku1 = inventory.getSkuDetails(SKU_07CR);
				if(sku1 != null) {
					error = false;
					sku1Layout.setVisibility(View.VISIBLE);
					sku1Button.setText(sku1.getPrice());
					// Removes a fixed parenthesised suffix from the title; replace returns the
					// title unchanged when the suffix is absent.
					sku1Title.setText(sku1.getTitle().replace(" (Viva Cristiano Ronaldo)",""));
					sku1Description.setText(sku1.getDescription());
				}

				SkuDetails sku2 = inventory.getSkuDetails(SKU_17CR);
				if(sku2 != null) {
					error = false;
					sku2Layout.setVisibility(View.VISIBLE);
					sku2Button.setText(sku2.getPrice());
					sku2Title.setText(sku2.getTitle().replace(" (Viva Cristiano Ronaldo)",""));
					sku2Description.setText(sku2.getDescription());
				}

				SkuDetails sku3 = inventory.getSkuDetails(SKU_77CR);
				if(sku3 != null) {
					error = false;
					sku3Layout.setVisibility(View.VISIBLE);
					sku3Button.setText(sku3.getPrice());
					sku3Title.setText(sku3.getTitle().replace(" (Viva Cristiano Ronaldo)",""));
					sku3Description.setText(sku3.getDescription());
				}
			}

			if(error) {
				AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.GENERAL_ERROR_TITLE,
						R.string.GENERIC_ERROR,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						},null);
				alertDialog.show(getFragmentManager(), "fragment_alert");
			}
		}
	};

	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			// if we were disposed of in the meantime, quit.
			if (mHelper == null) {
				return;
			}

			if (result.isFailure()) {
				// new Handler() binds to the calling thread's looper, so the hide event is posted
				// on that thread 500 ms later. The delay applies only on these two early-exit
				// paths.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						bus.post(new HideProgressDialogEvent());
					}
				}, 500);
				complain("Error purchasing: " + result);
				return;
			} else if (!verifyDeveloperPayload(purchase)) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						bus.post(new HideProgressDialogEvent());
					}
				}, 500);
				complain("Error purchasing. Authenticity verification failed.");
				return;
			}

			// On this path the progress dialog from onClick stays up until the purchase has been
			// consumed.
			processPurchase(purchase);
		}
	};

	/**
	 * Only a response with status 1 updates the profile and consumes the purchase. Any other
	 * status leaves the purchase owned, so the next inventory query sends it again.
	 */
	private void processPurchase(final Purchase purchase) {
		String orderData = purchase.getOriginalJson();
		String signature = purchase.getSignature();

		matchManager.purchase(orderData, signature).subscribe(new Action1<JsonResponse>() {
			@Override
			public void call(JsonResponse jsonResponse) {
				if(jsonResponse.getStatus() == 1) {
					// The response data is read as the new cart total and replaces the profile
					// value rather than adding to it.
					int carts = jsonResponse.getData().getAsInt();
					me.setCarts(carts);
					userManager.storeUserProfile(me);

					// Consume the Purchase so we can send the next one.
					if (mHelper != null) {
						mHelper.consumeAsync(purchase, mConsumeFinishedListener);
					}
				}
			}
		}, errorAction);
	}

	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			// Hides the dialog whether or not consumption succeeded.
			bus.post(new HideProgressDialogEvent());
			if (result.isSuccess()) {
			}
		}
	};

	@Override
	public void onClick(View v) {
		// The button is disabled only for the synchronous part of the launch. The flow continues
		// asynchronously, so the button is clickable again before the purchase finishes.
		v.setClickable(false);
		try {
			bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.STORE_PURCHASE));
			switch (v.getId()) {
				case R.id.sku_1_button:
					buy07CR();
					break;
				case R.id.sku_2_button:
					buy17CR();
					break;
				case R.id.sku_3_button:
					buy77CR();
					break;
			}
		}catch(Exception ex) {
			Timber.e(ex, "Store buy error");
		}
		v.setClickable(true);
	}

	public void buy07CR() {
		String payload = generatePayload();
		// calculate unique code
		int tabId = getActivity().getSupportFragmentManager().getFragments().indexOf(this) + 1;
		// Example: the fragment at list index 0 gives tabId 1, so the code is (1 << 16) + 10001 =
		// 75537. If indexOf returns -1, tabId is 0 and the code is plain 10001.
		int rcUniqueCode = (tabId << 16) + RC_REQUEST;

		mHelper.launchPurchaseFlow(getActivity(), SKU_07CR, rcUniqueCode,
				mPurchaseFinishedListener, payload);
	}

	public void buy17CR() {
		String payload = generatePayload();
		// calculate unique code
		int tabId = getActivity().getSupportFragmentManager().getFragments().indexOf(this) + 1;
		int rcUniqueCode = (tabId << 16) + RC_REQUEST;

		mHelper.launchPurchaseFlow(getActivity(), SKU_17CR, rcUniqueCode,
				mPurchaseFinishedListener, payload);
	}

	public void buy77CR() {
		String payload = generatePayload();
		// calculate unique code
		int tabId = getActivity().getSupportFragmentManager().getFragments().indexOf(this) + 1;
		int rcUniqueCode = (tabId << 16) + RC_REQUEST;

		mHelper.launchPurchaseFlow(getActivity(), SKU_77CR, rcUniqueCode,
				mPurchaseFinishedListener, payload);
	}

	String generatePayload() {
		return "";
	}

	void complain(String message) {
		// Logs only; nothing is shown to the user.
		Timber.e("**** VR Error: " + message);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Timber.d("onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// Pass on the activity result to the helper for handling
		if (mHelper != null && mHelper.handleActivityResult(requestCode, resultCode, data)) {
			Timber.d("onActivityResult handled by IABUtil.");
		}
	}
}
