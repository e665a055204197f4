// Stand-in for the Play Store's in-app billing service on the device (a billing service is not
// rebuilt). It describes the products it is given and answers unpaid: its purchase screen ends as
// cancelled by the user (PURCHASE_SCREEN_RESULT_CODE with purchaseScreenResult()), and getPurchases
// lists only what a test's own call to makePaidForTest recorded. The host hands it to the app as
// the service bound through "com.android.vending.billing.InAppBillingService.BIND".
package com.android.vending.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingStandIn extends IInAppBillingService.Stub {
    public static final String ACTION_PURCHASE_SCREEN = "com.android.vending.billing.PURCHASE";
    /** The purchase screen's result code: the user left it without paying. */
    public static final int PURCHASE_SCREEN_RESULT_CODE = Activity.RESULT_CANCELED;

    private static final String INAPP = "inapp";
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int BILLING_UNAVAILABLE = 3;
    private static final int ITEM_UNAVAILABLE = 4;
    private static final int ITEM_ALREADY_OWNED = 7;
    private static final int ITEM_NOT_OWNED = 8;

    /** sku to {purchase JSON, signature}; filled only by makePaidForTest. */
    private static final Map<String, String[]> paid = new LinkedHashMap<String, String[]>();

    private final Context context;
    /** sku to {price, title, description}. */
    private final Map<String, String[]> products = new LinkedHashMap<String, String[]>();

    public BillingStandIn(Context context) {
        this.context = context;
    }

    public synchronized void addProduct(String sku, String price, String title, String description) {
        products.put(sku, new String[] { price, title, description });
    }

    /** For tests only: records sku as owned, with the purchase JSON and its signature as the device would hold them. */
    public static void makePaidForTest(String sku, String purchaseJson, String signature) {
        synchronized (paid) {
            paid.put(sku, new String[] { purchaseJson, signature });
        }
    }

    /** The data the purchase screen returns with PURCHASE_SCREEN_RESULT_CODE. */
    public static Intent purchaseScreenResult() {
        return new Intent().putExtra("RESPONSE_CODE", USER_CANCELED);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && INAPP.equals(type) ? OK : BILLING_UNAVAILABLE;
    }

    @Override
    public synchronized Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<String>();
        List<String> skus = skusBundle.getStringArrayList("ITEM_ID_LIST");
        try {
            for (String sku : skus) {
                String[] product = products.get(sku);
                if (product != null && INAPP.equals(type))
                    details.add(new JSONObject().put("productId", sku).put("type", type).put("price", product[0])
                            .put("title", product[1]).put("description", product[2]).toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Bundle answer = response(OK);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        if (!products.containsKey(sku) || !INAPP.equals(type))
            return response(ITEM_UNAVAILABLE);
        synchronized (paid) {
            if (paid.containsKey(sku))
                return response(ITEM_ALREADY_OWNED);
        }
        Bundle answer = response(OK);
        Intent screen = new Intent(ACTION_PURCHASE_SCREEN).putExtra("ITEM_ID", sku);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screen, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<String>();
        ArrayList<String> data = new ArrayList<String>();
        ArrayList<String> signatures = new ArrayList<String>();
        if (INAPP.equals(type)) {
            synchronized (paid) {
                for (Map.Entry<String, String[]> purchase : paid.entrySet()) {
                    skus.add(purchase.getKey());
                    data.add(purchase.getValue()[0]);
                    signatures.add(purchase.getValue()[1]);
                }
            }
        }
        Bundle answer = response(OK);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        synchronized (paid) {
            for (Iterator<String[]> it = paid.values().iterator(); it.hasNext();) {
                String token;
                try {
                    token = new JSONObject(it.next()[0]).optString("purchaseToken");
                } catch (JSONException e) {
                    continue;
                }
                if (token.equals(purchaseToken)) {
                    it.remove();
                    return OK;
                }
            }
        }
        return ITEM_NOT_OWNED;
    }

    private static Bundle response(int code) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", code);
        return answer;
    }
}
