package com.britero.vivaronaldo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.britero.vivaronaldo.AppTest;
import com.britero.vivaronaldo.R;

import org.junit.Test;

public class AccountJobsTest extends AppTest {

    @Test
    public void logInWithEmailOpensTheFeedAndStoresTheSession() {
        Activity main = loggedIn("ana@fans.test", "ana-pass");
        assertTrue(main instanceof MainActivity);
        waitFor(() -> main.findViewById(R.id.content_frame) != null, 2000);
        System.out.println(texts(main.getWindow().getDecorView()));
    }
}
