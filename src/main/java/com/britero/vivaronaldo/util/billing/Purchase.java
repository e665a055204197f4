package com.britero.vivaronaldo.util.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the billing service reports it: its JSON, which the backend gets unchanged, and
 * the signature of that JSON.
 */
public class Purchase {
    private final String sku;
    private final String developerPayload;
    private final String token;
    private final String originalJson;
    private final String signature;

    Purchase(String json, String signature) throws JSONException {
        JSONObject o = new JSONObject(json);
        sku = o.getString("productId");
        developerPayload = o.optString("developerPayload");
        token = o.optString("purchaseToken");
        originalJson = json;
        this.signature = signature;
    }

    String getSku() {
        return sku;
    }

    String getToken() {
        return token;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }
}
