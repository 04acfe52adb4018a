/*
 * Exercises TamilIME through ImeHost: the default layout, the banner row, the show count that
 * opens AdsActivity, editing keys, and switching between layouts. A layout is compared by the list
 * of its keys' first codes. That list is built the same way from a freshly inflated Keyboard and
 * from the static keyboardView, so equal lists mean the same keys in the same order.
 */
package com.lantavel.tamilkeyboard.ime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;

import com.google.android.gms.ads.AdView;
import com.lantavel.tamilkeyboard.AdsActivity;
import com.tamilkeyboard.inputmethod.tamillanguageapp.typing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TamilIMETest {

    @Test
    public void showsQwertyAndLoadsBanner() {
        ImeHost host = new ImeHost("com.example.notes");
        assertEquals(ImeHost.codes(new Keyboard(host.ime, R.xml.qwerty)), ImeHost.codes(TamilIME.keyboardView.getKeyboard()));
        ViewGroup container = host.inputView.findViewById(R.id.ad_view_container);
        assertEquals(View.VISIBLE, host.inputView.findViewById(R.id.relative_banner).getVisibility());
        assertTrue(container.getChildAt(0) instanceof AdView);
        // A second start on the same view must not add another AdView, so the container keeps one
        // child.
        host.ime.onStartInputView(host.info, false);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void hidesBannerInTheNamedApps() {
        ImeHost host = new ImeHost("com.android.chrome");
        ViewGroup container = host.inputView.findViewById(R.id.ad_view_container);
        assertEquals(View.GONE, host.inputView.findViewById(R.id.relative_banner).getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void everyTenthFreshShowOpensAdsActivity() {
        Application app = RuntimeEnvironment.getApplication();
        ImeHost host = new ImeHost("com.example.notes");
        // A restarting show (true) must not count. With it skipped, the constructor's show is the
        // first, the loop makes the second through the ninth, and the call below is the tenth, the
        // first to start AdsActivity.
        host.ime.onStartInputView(host.info, true);
        for (int shown = 2; shown < 10; shown++) {
            host.ime.onStartInputView(host.info, false);
        }
        assertNull(shadowOf(app).getNextStartedActivity());
        host.ime.onStartInputView(host.info, false);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AdsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void typesLettersShiftDeleteEnterAndDone() throws Exception {
        ImeHost host = new ImeHost("com.example.notes");
        host.type("ab");
        // Shift affects the letter after it, so "c" is committed as "C".
        host.press(Keyboard.KEYCODE_SHIFT);
        host.type("c");
        assertEquals("abC", host.text());
        host.press(Keyboard.KEYCODE_DELETE);
        assertEquals("ab", host.text());
        // Code 10 is a newline key; KEYCODE_DONE adds a second line break in this field rather
        // than closing it.
        host.press(10);
        host.press(Keyboard.KEYCODE_DONE);
        assertEquals("ab\n\n", host.text());
    }

    /** An editor that gives no extracted text takes every key, and its words are transliterated. */
    @Test
    public void typesIntoAnEditorThatGivesNoExtractedText() throws Exception {
        ImeHost host = new ImeHost("com.example.notes");
        BaseInputConnection editor = new BaseInputConnection(host.edit, true);
        // This connection replaces the EditText's own, so keys land in its editable, which is read
        // at the end instead of the field.
        host.connect(editor);
        host.type("ab");
        host.press(Keyboard.KEYCODE_DELETE);
        host.type("mma ");
        // "ab", then a delete, then "mma " gives "amma", transliterated online and saved. The same
        // word typed offline must come out the same from the saved entry.
        ImeHost.goOffline();
        host.type("amma ");
        assertEquals("அஂம அஂம ", editor.getEditable().toString());
    }

    /** A word of Tamil letters (or none, as before a leading space) hides no English word after it. */
    @Test
    public void typesTamilLettersAndSpaceAfterThem() throws Exception {
        ImeHost host = new ImeHost("com.example.notes");
        // The layout that -3 shows commits Tamil letters as typed, and -99 goes back to qwerty,
        // where "amma" is transliterated again.
        host.press(-3);
        host.type("வணக்கம் ");
        assertEquals("வணக்கம் ", host.text());
        host.press(-99);
        host.type("amma ");
        assertEquals("வணக்கம் அஂம ", host.text());
    }

    /** Presses each switch key on the layout that shows it, as a user would. */
    @Test
    public void switchKeysShowTheirLayouts() throws Exception {
        ImeHost host = new ImeHost("com.example.notes");
        // Each pair is a key code and the layout expected after it: -94, -98 and -97 toggle
        // between two layouts, while -99, -919 and -81 each return to qwerty.
        Object[][] steps = {
                {-94, R.xml.smallalphabets}, {-94, R.xml.qwerty}, {-3, R.xml.urdu_layout},
                {-98, R.xml.shift_urdu_layout}, {-98, R.xml.urdu_layout}, {-99, R.xml.qwerty},
                {-2, R.xml.symbols}, {-97, R.xml.symbols_shift}, {-97, R.xml.symbols}, {-919, R.xml.qwerty},
                {-2, R.xml.symbols}, {-97, R.xml.symbols_shift}, {-10, R.xml.smallalphabets},
                {-84, R.xml.translationoff}, {-744, R.xml.translationoffshift}, {-744, R.xml.translationoff},
                {-81, R.xml.qwerty}};
        View strip = host.inputView.findViewById(R.id.recycler);
        for (Object[] step : steps) {
            int code = (Integer) step[0];
            assertTrue("key " + code + " on the layout shown", ImeHost.codes(TamilIME.keyboardView.getKeyboard()).contains(code));
            host.press(code);
            assertEquals("after " + code, ImeHost.codes(new Keyboard(host.ime, (Integer) step[1])),
                    ImeHost.codes(TamilIME.keyboardView.getKeyboard()));
            // Only the translationoff layouts, shown after -84 or -744, hide the suggestion strip;
            // -81 brings it back.
            assertEquals(code == -84 || code == -744 ? View.GONE : View.VISIBLE, strip.getVisibility());
        }
    }
}
