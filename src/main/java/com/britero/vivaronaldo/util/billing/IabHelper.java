/*
 * startSetup has to succeed before anything else works: until then service() throws
 * RemoteException, and every caller turns that into ERROR_REMOTE. Inventory queries and
 * consumption each run on a new thread and post their listener to a main-looper Handler.
 * launchPurchaseFlow runs on the caller's thread, and its outcome arrives later through
 * handleActivityResult, which matches the stored request code and listener. Purchases count only
 * after verifyPurchase accepts their JSON and signature. dispose ends the binding.
 */
package com.britero.vivaronaldo.util.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Speaks to Google Play's in-app billing service (API version 3), bound through its intent: setup,
 * the owned purchases and the product details, the purchase flow and consumption. A purchase whose
 * JSON does not carry a valid SHA1withRSA signature for the app's public key is refused.
 */
public class IabHelper {
    // Response codes of the billing service.
    static final int OK = 0;
    /**
     * Reported by handleActivityResult when the purchase screen closes without RESULT_OK while the
     * service still answered OK.
     */
    private static final int USER_CANCELED = 1;
    /**
     * Used when binding fails, when the binder gives no interface, and as the service's own answer
     * for an unsupported item type.
     */
    private static final int BILLING_UNAVAILABLE = 3;
    // Failures on the app's side.
    private static final int ERROR_REMOTE = -1;
    /**
     * Covers a missing or non-numeric RESPONSE_CODE, a null result intent, JSON that will not
     * parse, and an empty purchase token.
     */
    private static final int ERROR_BAD_RESPONSE = -2;
    /**
     * A purchase screen result whose signature does not verify.
     */
    private static final int ERROR_VERIFICATION = -3;
    /**
     * The purchase screen's IntentSender could not be started.
     */
    private static final int ERROR_SEND_INTENT = -4;

    /**
     * Called from onServiceConnected on success or on an unsupported answer. If binding fails, it
     * is called at once on startSetup's own thread.
     */
    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    /**
     * On every failure the purchase is null.
     */
    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    /**
     * Unlike the other listeners, the purchase comes first and the result second.
     */
    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private static final String TAG = "IabHelper";
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";

    private final Context context;
    private final String signatureBase64;
    /**
     * Worker threads post their results here, so query and consume listeners run on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean debugLogging;
    private ServiceConnection connection;
    /**
     * volatile because the connection callbacks and dispose write it, while the worker threads in
     * queryInventoryAsync and consumeAsync read it.
     */
    private volatile IInAppBillingService service;
    /**
     * Only one purchase flow is tracked at a time: a new launch overwrites the request code and
     * listener of an earlier one.
     */
    private int requestCode;
    private OnIabPurchaseFinishedListener purchaseListener;

    public IabHelper(Context ctx, String base64PublicKey) {
        // The application context is kept, so the helper never holds on to an activity passed in.
        context = ctx.getApplicationContext();
        signatureBase64 = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    /** Binds the billing service and checks that it sells in-app items; the listener runs on the main thread. */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // asInterface gives null for a null binder, which is reported below as
                // BILLING_UNAVAILABLE.
                IInAppBillingService bound = IInAppBillingService.Stub.asInterface(binder);
                IabResult result;
                try {
                    int response = bound == null ? BILLING_UNAVAILABLE
                            : bound.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
                    result = new IabResult(response, response == OK ? "Setup successful" : "In-app billing not supported");
                } catch (RemoteException e) {
                    result = new IabResult(ERROR_REMOTE, "Remote exception during setup");
                }
                // The service is kept only when it supports in-app items. Otherwise later calls
                // fail with ERROR_REMOTE through service() instead of using it.
                service = result.isSuccess() ? bound : null;
                logDebug(result.toString());
                listener.onIabSetupFinished(result);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Later calls fail with ERROR_REMOTE while the field is null.
                service = null;
            }
        };
        // The package is set because bindService refuses implicit intents on Android 5.0 and
        // later.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            // The connection is cleared so that dispose does not unbind a connection that was
            // never bound.
            connection = null;
            listener.onIabSetupFinished(new IabResult(BILLING_UNAVAILABLE, "Billing service unavailable on device"));
        }
    }

    /** Reads the owned purchases and, if asked, the details of moreSkus on a worker thread; the listener runs on the main thread. */
    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
            final QueryInventoryFinishedListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The inventory is filled on the worker thread and handed to the listener only
                // through the posted Runnable.
                final Inventory inventory = new Inventory();
                IabResult result;
                try {
                    result = queryPurchases(inventory);
                    // Product details are asked for only after owned purchases load, and only for
                    // a non-empty list. Otherwise the result stays the one from queryPurchases.
                    if (result.isSuccess() && querySkuDetails && moreSkus != null && !moreSkus.isEmpty())
                        result = querySkuDetails(inventory, moreSkus);
                } catch (RemoteException e) {
                    result = new IabResult(ERROR_REMOTE, "Remote exception while refreshing inventory");
                } catch (JSONException e) {
                    result = new IabResult(ERROR_BAD_RESPONSE, "Error parsing JSON while refreshing inventory");
                }
                final IabResult finalResult = result;
                logDebug(finalResult.toString());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onQueryInventoryFinished(finalResult, inventory);
                    }
                });
            }
        }).start();
    }

    private IabResult queryPurchases(Inventory inventory) throws RemoteException, JSONException {
        String continuationToken = null;
        do {
            // Owned purchases come in pages: a null token asks for the first page, and the loop
            // ends when the service returns no token or an empty one.
            Bundle owned = service().getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, continuationToken);
            int response = responseCode(owned);
            if (response != OK)
                return new IabResult(response, "Error querying owned items");
            // The data and signature lists are parallel: entry i of one belongs to entry i of the
            // other.
            ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            for (int i = 0; i < data.size(); i++) {
                // A purchase that fails verification is logged and left out, but the result stays
                // OK.
                if (verifyPurchase(signatureBase64, data.get(i), signatures.get(i)))
                    inventory.addPurchase(new Purchase(data.get(i), signatures.get(i)));
                else
                    Log.w(TAG, "Purchase signature verification failed; the purchase is left out");
            }
            continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(continuationToken));
        return new IabResult(OK, "Inventory refresh successful");
    }

    private IabResult querySkuDetails(Inventory inventory, List<String> skus) throws RemoteException, JSONException {
        Bundle query = new Bundle();
        // The skus are copied into an ArrayList because a Bundle only stores string lists of that
        // type.
        query.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(skus));
        Bundle details = service().getSkuDetails(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, query);
        int response = responseCode(details);
        if (response != OK)
            return new IabResult(response, "Error querying product details");
        for (String json : details.getStringArrayList("DETAILS_LIST"))
            inventory.addSkuDetails(new SkuDetails(json));
        return new IabResult(OK, "Inventory refresh successful");
    }

    /**
     * Opens the billing service's purchase screen for sku; its result comes back through the
     * activity's onActivityResult, which must pass it to handleActivityResult.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
            String extraData) {
        IabResult failure;
        try {
            // extraData goes to the service as the developer payload, which Purchase later reads
            // back from the purchase JSON.
            Bundle buy = service().getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            int response = responseCode(buy);
            if (response == OK) {
                PendingIntent buyIntent = buy.getParcelable("BUY_INTENT");
                // The request code and listener are stored only once a buy intent is in hand and
                // just before the screen opens, so handleActivityResult can match its result.
                this.requestCode = requestCode;
                purchaseListener = listener;
                act.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                return;
            }
            failure = new IabResult(response, "Unable to buy item");
        } catch (RemoteException e) {
            failure = new IabResult(ERROR_REMOTE, "Remote exception while starting purchase flow");
        } catch (IntentSender.SendIntentException e) {
            // The screen never opened, so no result will come back for this listener.
            purchaseListener = null;
            failure = new IabResult(ERROR_SEND_INTENT, "Failed to send intent");
        }
        // Each failure reaches the listener at once, on the calling thread, with a null purchase.
        listener.onIabPurchaseFinished(failure, null);
    }

    /**
     * Hands the purchase screen's result to the purchase listener, and returns false for the result
     * of any other request. Only the lower 16 bits of the request code are compared: they are what
     * reaches a fragment's onActivityResult, as FragmentActivity keeps the upper ones for the
     * fragment's index.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: a stored code of 5 matches a fragment's 0x20005, since 0x20005 & 0xffff is 5.
        // Without a pending listener every result is passed over.
        if (purchaseListener == null || (requestCode & 0xffff) != (this.requestCode & 0xffff))
            return false;
        OnIabPurchaseFinishedListener listener = purchaseListener;
        // The listener is cleared before it is called, so a repeated result returns false and a
        // listener that starts a new purchase keeps its own registration.
        purchaseListener = null;

        int response = data == null ? ERROR_BAD_RESPONSE : responseCode(data.getExtras());
        String purchaseData = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
        String signature = data == null ? null : data.getStringExtra("INAPP_DATA_SIGNATURE");
        IabResult result;
        Purchase purchase = null;
        if (resultCode != Activity.RESULT_OK) {
            // A cancel that the service reports as OK becomes USER_CANCELED; any other code is
            // passed on unchanged.
            result = new IabResult(response == OK ? USER_CANCELED : response,
                    "Purchase canceled");
        } else if (response != OK) {
            result = new IabResult(response, "Problem purchasing item");
        } else if (!verifyPurchase(signatureBase64, purchaseData, signature)) {
            result = new IabResult(ERROR_VERIFICATION, "Signature verification failed");
        } else {
            try {
                purchase = new Purchase(purchaseData, signature);
                result = new IabResult(OK, "Success");
            } catch (JSONException e) {
                result = new IabResult(ERROR_BAD_RESPONSE, "Failed to parse purchase data");
            }
        }
        logDebug(result.toString());
        listener.onIabPurchaseFinished(result, purchase);
        return true;
    }

    /** Consumes the purchase on a worker thread, so that its item can be bought again; the listener runs on the main thread. */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                IabResult result;
                try {
                    // An empty token fails with ERROR_BAD_RESPONSE without calling the service.
                    int response = TextUtils.isEmpty(purchase.getToken()) ? ERROR_BAD_RESPONSE
                            : service().consumePurchase(API_VERSION, context.getPackageName(), purchase.getToken());
                    result = new IabResult(response, (response == OK ? "Consumed " : "Error consuming ") + purchase.getSku());
                } catch (RemoteException e) {
                    result = new IabResult(ERROR_REMOTE, "Remote exception while consuming " + purchase.getSku());
                }
                final IabResult finalResult = result;
                logDebug(finalResult.toString());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConsumeFinished(purchase, finalResult);
                    }
                });
            }
        }).start();
    }

    /** Unbinds the billing service; the helper is not used afterwards. */
    public void dispose() {
        // Only a connection that bindService accepted is unbound.
        if (connection != null)
            context.unbindService(connection);
        connection = null;
        service = null;
        purchaseListener = null;
    }

    private IInAppBillingService service() throws RemoteException {
        // The volatile field is read once, so a concurrent dispose cannot null it between the
        // check and its use.
        IInAppBillingService bound = service;
        if (bound == null)
            throw new RemoteException();
        return bound;
    }

    private static int responseCode(Bundle bundle) {
        Object code = bundle == null ? null : bundle.get("RESPONSE_CODE");
        // Any Number is accepted, Integer or Long alike. A null bundle, or a missing or
        // non-numeric code, gives ERROR_BAD_RESPONSE.
        return code instanceof Number ? ((Number) code).intValue() : ERROR_BAD_RESPONSE;
    }

    /** True only if signature is a valid SHA1withRSA signature of signedData for the base64 X.509 public key. */
    private static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        // A missing key, missing data or missing signature fails without any cryptography.
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature))
            return false;
        try {
            // Base64 text that will not decode throws IllegalArgumentException, which the catch
            // below turns into false.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(keySpec));
            // The bytes must be the JSON exactly as received, since any change to the string makes
            // verify fail.
            verifier.update(signedData.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException | UnsupportedEncodingException e) {
            Log.w(TAG, "Signature check failed: " + e);
            return false;
        }
    }

    private void logDebug(String message) {
        if (debugLogging)
            Log.d(TAG, message);
    }
}
