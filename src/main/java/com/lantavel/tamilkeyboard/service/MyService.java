/*
 * Runs on the IntentService worker thread, re-checking the enabled input methods until one from
 * this app's package appears, then opens MainActivity in a new task and calls
 * MainActivity.closeActivity.
 */
package com.lantavel.tamilkeyboard.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.lantavel.tamilkeyboard.MainActivity;

import java.util.List;

public class MyService extends IntentService {

    public MyService() {
        super("MyService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String pkg = getPackageName();
        boolean isEnabled=false;
        // Poll until this app's keyboard shows up among the enabled input methods
        while(!isEnabled) {
            InputMethodManager mIMM = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The list is fetched fresh on each pass, so a keyboard the user enables meanwhile is
            // seen.
            List<InputMethodInfo> inputs = mIMM.getEnabledInputMethodList();
            for (InputMethodInfo input : inputs) {
                // Matching is by package name only, so any input method from this package ends the
                // loop.
                if (input.getPackageName().equals(pkg)) {
                    isEnabled = true;
                }
            }
        }
        Intent i = new Intent(this, MainActivity.class);
        // Starting an activity from a service context needs this flag.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        MainActivity.closeActivity();
    }
}
