/*
 * Checks the More tab's menu, the store, and how in-app purchases are handled. openMore logs in
 * and opens More; screen() and shown() read the text and the fragment of the content frame, and
 * back() presses Back and then settles. serverCarts asks the profile API directly, with the stored
 * access token, so that card counts are compared with what the server holds rather than with what
 * the app shows. The purchase tests return purchase results through the billing test classes and
 * check that no cards are added.
 */
package com.britero.vivaronaldo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.britero.vivaronaldo.AppTest;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.ui.fragment.FriendsSearchFragment;
import com.britero.vivaronaldo.ui.fragment.InvitesFragment;
import com.britero.vivaronaldo.ui.fragment.ProfileFragment;
import com.britero.vivaronaldo.ui.fragment.StoreFragment;
import com.android.vending.billing.BillingStandIn;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class MoreStoreJobsTest extends AppTest {

    private Activity main;

    private void openMore() {
        // This always logs in afresh and replaces main.
        main = loggedIn("ana@fans.test", "ana-pass");
        main.findViewById(R.id.menu_more_button).performClick();
        settle(300);
    }

    private String screen() {
        return texts(main.findViewById(R.id.content_frame));
    }

    private Fragment shown() {
        return ((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private void back() {
        main.onBackPressed();
        settle(500);
    }

    @Test
    public void moreMenuShowsNameAndInvitesAndOpensEachRow() {
        openMore();
        // The text of the More screen begins with its title, the user's name and the row of
        // pending friend invites.
        assertTrue(waitFor(() -> screen().startsWith("More\nAna Silva\n1 Friend invites\n"), 5000));
        int[] rows = {R.id.more_user_profile, R.id.more_store, R.id.more_user_invites, R.id.more_user_search};
        Class<?>[] screens = {ProfileFragment.class, StoreFragment.class, InvitesFragment.class, FriendsSearchFragment.class};
        // Each row must open its own fragment. back() returns to More before the next row, so that
        // row can be found again.
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            settle(300);
            assertEquals(screens[i], shown().getClass());
            back();
        }
        String[] pages = {"https://instagram.com/sampleclubofficial", "https://twitter.com/SampleClub", "https://www.facebook.com/SampleClub"};
        rows = new int[] {R.id.more_instagram, R.id.more_twitter, R.id.more_facebook};
        // The three social rows each start an ACTION_VIEW intent with a web page.
        // getNextStartedActivity takes them in the order they were started.
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(pages[i], page.getDataString());
        }
        main.findViewById(R.id.more_cr_cards).performClick();
        settle(300);
        // The CR cards info is shown as a DialogFragment tagged "fragment_alert". Its negative
        // button, labelled Store, leads to the store screen.
        AlertDialog dialog = (AlertDialog) ((DialogFragment) ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("fragment_alert")).getDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).startsWith("CR cards\nCR cards double the points of a prediction."));
        assertEquals("Store", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle(300);
        assertEquals(StoreFragment.class, shown().getClass());
    }

    /** The user's carts as the server holds them. */
    private int serverCarts() throws Exception {
        // The base URL comes from the vivaronaldo.api.url system property. The card count is read
        // from data.carts in the JSON reply.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("vivaronaldo.api.url") + "user/profile.json").openConnection();
        // If no token is stored, an empty token is sent.
        c.setRequestProperty("Authorization", "Bearer " + main.getSharedPreferences("vivaronaldo", 0).getString("access_token", ""));
        try (java.io.InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject().getAsJsonObject("data").get("carts").getAsInt();
        }
    }

    @Test
    public void storeShowsTheProductsAndAnUnpaidPurchaseCreditsNothing() throws Exception {
        // With the game live, the main screen shows the goal slide, whose store button opens the
        // store.
        backend.setGameStatus("live");
        main = loggedIn("ana@fans.test", "ana-pass");
        settle(1000);
        main.findViewById(R.id.goal_slide_store).performClick();
        // The store lists each product's price, card count and description, in that order.
        assertTrue(waitFor(() -> screen().contains("0,99 €\n7 CR cards\nSeven cards for your predictions\n1,99 €\n17 CR cards\n"), 5000));
        int carts = serverCarts();
        main.findViewById(R.id.sku_2_button).performClick();
        // Buying shows a progress dialog, and it must be closed once the purchase result has been
        // handled.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        ShadowActivity.IntentSenderRequest screen = shadowOf(main).getLastIntentSenderRequest();
        // The purchase screen is answered by passing the request code of the last IntentSender
        // request together with the billing result. Without the matching code, the app would not
        // treat this as its own purchase.
        shadowOf(main).callOnActivityResult(screen.requestCode, BillingStandIn.PURCHASE_SCREEN_RESULT_CODE, BillingStandIn.purchaseScreenResult());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(progress.isShowing());
        // The server's count must be unchanged after the result is handled, so nothing was
        // credited.
        assertEquals(carts, serverCarts());
    }

    @Test
    public void aPaidPurchaseWhoseSignatureDoesNotVerifyIsNeitherCreditedNorConsumed() throws Exception {
        // A purchase record for cr_cards_pack_1 with state 0 and the token consumed in the finally
        // block.
        String purchase = "{\"orderId\":\"GPA.1\",\"packageName\":\"com.britero.vivaronaldo\",\"productId\":\"cr_cards_pack_1\","
                + "\"purchaseState\":0,\"purchaseToken\":\"token-1\"}";
        BillingStandIn.makePaidForTest("cr_cards_pack_1", purchase, "bm90IGEgc2lnbmF0dXJl");
        try {
            openMore();
            int carts = serverCarts();
            main.findViewById(R.id.more_store).performClick();
            assertTrue(waitFor(() -> screen().contains("7 CR cards"), 5000));
            // This gives the store time to handle purchases it already owns when it loads.
            settle(1000);
            assertEquals(carts, serverCarts());
            // The pack is still listed as owned, which means the app did not consume it.
            assertEquals(Arrays.asList("cr_cards_pack_1"), billing.getPurchases(3, "com.britero.vivaronaldo", "inapp", null)
                    .getStringArrayList("INAPP_PURCHASE_ITEM_LIST"));
        } finally {
            // Consuming the token afterwards keeps the owned pack from carrying over into other
            // tests.
            billing.consumePurchase(3, "com.britero.vivaronaldo", "token-1");
        }
    }
}
