/*
 * Keeps two maps keyed by sku. IabHelper fills them on its worker thread through the
 * package-private adders, and callers read them once the query listener runs. A later entry with
 * the same sku replaces the earlier one.
 */
package com.britero.vivaronaldo.util.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The owned purchases and the product details a query returned, by sku.
 */
public class Inventory {
    private final Map<String, SkuDetails> skuDetails = new HashMap<String, SkuDetails>();
    private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    void addSkuDetails(SkuDetails details) {
        skuDetails.put(details.getSku(), details);
    }

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }
}
