/*
 * Parses one product's JSON once, in the constructor. productId is required and a missing one
 * throws JSONException. price, title and description become empty strings when absent.
 */
package com.britero.vivaronaldo.util.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product as the billing service describes it, with its price already formatted for display.
 */
public class SkuDetails {
    private final String sku;
    private final String price;
    private final String title;
    private final String description;

    SkuDetails(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        sku = o.getString("productId");
        price = o.optString("price");
        title = o.optString("title");
        description = o.optString("description");
    }

    /**
     * Package-private: Inventory uses it as the map key.
     */
    String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
