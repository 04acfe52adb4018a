/*
 * Drives MainActivity and MyService under Robolectric. The first test clicks the setup button and
 * reads the next activity and service started from the activity's shadow. The second lists
 * TamilIME as enabled and runs one MyService intent on the test thread. It then expects a new
 * MainActivity started from the application, and the old one finishing through the static
 * reference that MainActivity keeps.
 */
package com.lantavel.tamilkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.lantavel.tamilkeyboard.ime.TamilIME;
import com.lantavel.tamilkeyboard.service.MyService;
import com.tamilkeyboard.inputmethod.tamillanguageapp.typing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonOpensInputMethodSettingsAndStartsMyService() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.button).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(MyService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void myServiceReopensMainActivityOnceTheKeyboardIsEnabled() {
        MainActivity old = Robolectric.setupActivity(MainActivity.class);
        InputMethodManager imm = (InputMethodManager) old.getSystemService(Context.INPUT_METHOD_SERVICE);
        // One enabled entry naming this package's TamilIME is what the service sees as the
        // keyboard being switched on.
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo(old.getPackageName(), TamilIME.class.getName(), "Tamil", null)));
        // handleIntent runs the intent on this thread, so the started activity and the finish can
        // be checked right after it returns.
        Robolectric.buildIntentService(MyService.class, new Intent()).create().handleIntent();
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(old.isFinishing());
    }
}
