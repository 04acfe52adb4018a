package com.lantavel.tamilkeyboard;

import com.lantavel.tamilkeyboard.ime.ImeHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: runs the keyboard in Robolectric, its host here. It types the words of the
 * "type" property into a text field key by key, then, with the network off, those of "offline",
 * and prints the field and the suggestion strip after each word. The default test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        ImeHost host = new ImeHost(System.getProperty("app", "com.example.notes"));
        typeWords(host, System.getProperty("type", ""));
        ImeHost.goOffline();
        typeWords(host, System.getProperty("offline", ""));
    }

    private static void typeWords(ImeHost host, String words) throws Exception {
        for (String word : words.trim().split("\\s+")) {
            if (!word.isEmpty()) {
                host.type(word + " ");
                System.out.println("typed \"" + word + "\": field \"" + host.text() + "\", strip " + host.strip());
            }
        }
    }
}
