/*
 * Covers the path from a typed Latin word to Tamil text. A space queues the word on the serial
 * AsyncTask executor for the request that TransliterationServer answers. The first candidate
 * replaces the word in the field, and all candidates fill the strip. The word and its candidates
 * are saved through DatabaseHelper, and after goOffline only saved words are transliterated.
 */
package com.lantavel.tamilkeyboard.ime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import com.lantavel.tamilkeyboard.data.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class TransliterationTest {
    /**
     * The first candidate for "vanakkam", so it is both what the field gets and the head of the
     * strip.
     */
    private static final String VANAKKAM = "வநக்கம்";

    @Test
    public void onlineWordsBecomeTamilAndAreSaved() throws Exception {
        ImeHost host = new ImeHost("com.example.notes");
        host.type("vanakkam ");
        assertEquals(Arrays.asList(VANAKKAM, "வணக்கம்", "வனக்கம்"), host.strip());
        host.type("amma ");
        assertEquals(VANAKKAM + " அஂம ", host.text());
        assertEquals(Collections.singletonList("அஂம"), host.strip());
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // The candidates are saved as one comma-joined string, in strip order.
        assertEquals(VANAKKAM + ",வணக்கம்,வனக்கம்", db.getMeaning("vanakkam"));
        assertTrue(db.containsWord("amma"));
    }

    /** Letters typed while the word before them is being transliterated stay after it. */
    @Test
    public void lettersTypedDuringTransliterationStay() throws Exception {
        ImeHost host = new ImeHost("com.example.notes");
        host.type("vanakkam");
        // A blocking task queued first holds the serial executor, so the transliteration the space
        // starts cannot run until countDown.
        CountDownLatch download = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                download.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        // onKey is called directly because press would wait on the blocked executor; the "a" is
        // typed while "vanakkam" is still pending.
        host.ime.onKey(' ', null);
        host.ime.onKey('a', null);
        download.countDown();
        host.type("mma ");
        assertEquals(VANAKKAM + " அஂம ", host.text());
        assertTrue(new DatabaseHelper(RuntimeEnvironment.getApplication()).containsWord("vanakkam"));
    }

    /** Words left as typed, by translation off or the symbols, stay before the next transliterated one. */
    @Test
    public void translationOffLeavesEnglish() throws Exception {
        ImeHost host = new ImeHost("com.example.notes");
        host.press(-84);
        host.type("vanakkam ");
        assertEquals("vanakkam ", host.text());
        // -81 returns to qwerty, -2 shows the symbols, and -919 returns to qwerty, so "12" is
        // typed on the symbols layout and left as is.
        host.press(-81);
        host.press(-2);
        host.type("12 ");
        host.press(-919);
        host.type("amma ");
        assertEquals("vanakkam 12 அஂம ", host.text());
    }

    /** Enter and done end the word: it stays as typed and does not join the next one. */
    @Test
    public void enterAndDoneEndTheWord() throws Exception {
        ImeHost host = new ImeHost("com.example.notes");
        host.type("hi");
        host.press(10);
        host.type("amma");
        // -4 is KEYCODE_DONE. Like Enter, it leaves the word before it in English, and only "pal"
        // after it is transliterated.
        host.press(-4);
        host.type("pal ");
        assertEquals("hi\namma\nபல் ", host.text());
    }

    /** A new session, offline: no word has been typed online in it. */
    @Test
    public void offlineUsesSavedWordsAndLeavesOthers() throws Exception {
        // The first host only gets "vanakkam" saved online. Offline, "amma" was never saved in
        // this run, so it stays in English.
        new ImeHost("com.example.notes").type("vanakkam ");
        ImeHost.goOffline();
        ImeHost host = new ImeHost("com.example.notes");
        host.type("vanakkam ");
        assertEquals(VANAKKAM + " ", host.text());
        assertEquals(Arrays.asList(VANAKKAM, "வணக்கம்", "வனக்கம்"), host.strip());
        host.type("amma vanakkam ");
        assertEquals(VANAKKAM + " amma " + VANAKKAM + " ", host.text());
    }

    @Test
    public void tappedSuggestionGoesIntoTheTextOnce() throws Exception {
        ImeHost host = new ImeHost("com.example.notes");
        host.type("vanakkam ");
        // Row 1 is the second candidate. It is inserted after the committed word and its space,
        // and the strip is then emptied.
        host.tap(1);
        assertEquals(VANAKKAM + " வணக்கம் ", host.text());
        assertEquals(Collections.emptyList(), host.strip());
    }

    @Test
    public void deleteTakesOneLetterOffTheWord() throws Exception {
        ImeHost host = new ImeHost("com.example.notes");
        host.type("vanakkamm");
        // -5 is KEYCODE_DELETE; it takes the last "m" off the pending word, so the saved word is
        // "vanakkam".
        host.press(-5);
        host.type(" ");
        assertEquals(VANAKKAM + " ", host.text());
        assertTrue(new DatabaseHelper(RuntimeEnvironment.getApplication()).containsWord("vanakkam"));
    }

    @Test
    public void savedWordTypedOnlineShowsItsOwnCandidates() throws Exception {
        ImeHost host = new ImeHost("com.example.notes");
        // The strip must show the last word's candidates, so the saved "vanakkam" is looked up
        // again rather than leaving those of "amma".
        host.type("vanakkam amma vanakkam ");
        assertEquals(VANAKKAM + " அஂம " + VANAKKAM + " ", host.text());
        assertEquals(Arrays.asList(VANAKKAM, "வணக்கம்", "வனக்கம்"), host.strip());
    }
}
