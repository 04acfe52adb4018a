/*
 * An Android input method that shows a set of swappable keyboard layouts and turns typed Latin
 * words into Tamil text when space is pressed. Each ordinary key is committed to the editor at
 * once and appended to inputBuffer. The first space after a word runs commitLetter. When a network
 * is up and a Latin layout is showing, commitLetter fetches candidates through TranslateTask;
 * otherwise it looks the word up in DatabaseHelper. Candidates fill a horizontal suggestion strip,
 * and tapping one rewrites the word. outputBuffer, cursorPosition and bufferLength hold a copy of
 * the editor text and cursor, refreshed after each rewrite, and they decide whether a replacement
 * is inserted mid-text or appended.
 */
package com.lantavel.tamilkeyboard.ime;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lantavel.tamilkeyboard.AdsActivity;
import com.lantavel.tamilkeyboard.RecyclerItemClickListener;
import com.lantavel.tamilkeyboard.adapter.WordAdapter;
import com.lantavel.tamilkeyboard.ads.AdSizeHelper;
import com.lantavel.tamilkeyboard.analytics.AnalyticsHelper;
import com.lantavel.tamilkeyboard.data.DataSave;
import com.lantavel.tamilkeyboard.data.DatabaseHelper;
import com.tamilkeyboard.inputmethod.tamillanguageapp.typing.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as both the input method service and the key listener of its own KeyboardView, so every key
 * press arrives in onKey below.
 */
public class TamilIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
    private Keyboard qwertyKeyboard;
    private Keyboard urduKeyboard;
    private Keyboard shiftUrduKeyboard;
    private Keyboard symbolsKeyboard;
    private Keyboard symbolsShiftKeyboard;
    /**
     * Refreshed from getCurrentInputConnection at the start of every onKey and in the replacement
     * methods. The helpers that read it assume onKey has run at least once.
     */
    public InputConnection inputConnection;
    /**
     * Snapshot of inputBuffer taken before the current key changes it. commitLetter and the
     * replacement methods use its length to know how many characters make up the typed word.
     */
    public String currentInput;
    /**
     * inputBuffer holds the Latin letters typed since the last space, enter or input start.
     * outputBuffer holds a working copy of the editor text that replacements are spliced into
     * before being committed back.
     */
    StringBuilder inputBuffer, outputBuffer;
    public static KeyboardView keyboardView;
    public LinearLayout inputView;
    /**
     * Becomes true once a space has handled the current word, and is reset by any letter or
     * delete. Repeated spaces therefore run commitLetter only once per word.
     */
    public static boolean committedWord;
    private RelativeLayout bannerLayout;
    ExtractedText extractedText;
    /**
     * Absolute cursor offset in the editor, computed as startOffset plus selectionStart of the
     * extracted text.
     */
    public int cursorPosition;
    /**
     * Length of outputBuffer taken at the same moment as cursorPosition. When it is larger than
     * cursorPosition, the cursor is not at the end of the text.
     */
    public int bufferLength;
    private Keyboard translationOffKeyboard;
    private Keyboard translationOffShiftKeyboard;
    private Keyboard smallAlphabetsKeyboard;
    private RecyclerView suggestionList;
    private WordAdapter suggestionAdapter;
    /**
     * Backing list for the suggestion strip. It is replaced with a new list each time candidates
     * or saved meanings are parsed.
     */
    ArrayList<DataSave> suggestionItems = new ArrayList<>();
    public ArrayList<DataSave> suggestions;
    public String[] words;
    /**
     * Created fresh in TranslateTask.doInBackground before parseSuggestions fills it and saves it
     * to the database.
     */
    public DataSave suggestion;
    public String currentWord;
    /**
     * Counts input starts that are not restarts. It wraps to zero at ten.
     */
    private int inputViewCount;

    /**
     * Builds every layout from its XML resource. onKey swaps layouts by comparing these instances,
     * so this must run before any setKeyboard call.
     */
    private void loadKeyboards() {
        qwertyKeyboard = new Keyboard(this, R.xml.qwerty);
        urduKeyboard = new Keyboard(this, R.xml.urdu_layout);
        shiftUrduKeyboard = new Keyboard(this, R.xml.shift_urdu_layout);
        symbolsKeyboard = new Keyboard(this, R.xml.symbols);
        symbolsShiftKeyboard = new Keyboard(this, R.xml.symbols_shift);
        Keyboard symbolsUrduKeyboard = new Keyboard(this, R.xml.urdu_symbols);
        translationOffShiftKeyboard = new Keyboard(this, R.xml.translationoffshift);
        Keyboard speakOutKeyboard = new Keyboard(this, R.xml.speakout);
        smallAlphabetsKeyboard = new Keyboard(this, R.xml.smallalphabets);
        translationOffKeyboard = new Keyboard(this, R.xml.translationoff);

    }


    /**
     * Called by the framework when your view for creating input needs to
     * be generated.  This will be called the first time your input method
     * is displayed, and every time it needs to be re-created such as due to
     * a configuration change.
     */
    @Override
    public View onCreateInputView() {
        // Runs each time the view is re-created, so the layouts, buffers and the ad counter all
        // start fresh with it.
        loadKeyboards();
        inputViewCount = 0;
        inputBuffer = new StringBuilder();
        outputBuffer = new StringBuilder();
        inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.keyboard, null);
        keyboardView = inputView.findViewById(R.id.keyboard);
        // Only the initial layout; onStartInputView switches to qwertyKeyboard before the user
        // sees any keys.
        keyboardView.setKeyboard(urduKeyboard);
        keyboardView.setOnKeyboardActionListener(this);


        suggestionList = inputView.findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        suggestionList.setLayoutManager(layoutManager);
        // A tap reads the word from the tapped row's TextView rather than from adapter data. It
        // picks the online or offline rewrite and then empties the strip.
        suggestionList.addOnItemTouchListener(new RecyclerItemClickListener(this, suggestionList, new RecyclerItemClickListener.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        final RecyclerView.ViewHolder holder = suggestionList.findViewHolderForAdapterPosition(position);
                        TextView v = holder.itemView.findViewById(R.id.tv);
                        final String text = v.getText().toString();
                        if (isNetworkAvailable()) {
                            replaceWordOnline(text);
                        } else {
                            replaceWord(text);
                        }
                        suggestionItems.clear();
                        suggestionAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                })
        );

        // Starts the ads SDK with an empty completion callback; loadAd does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        bannerLayout = inputView.findViewById(R.id.relative_banner);


        return inputView;
    }


    /**
     * This is the main point where we do our initialization of the input method
     * to begin operating on an application.  At this point we have been
     * bound to the client, and are now receiving all of the detailed information
     * about the target of our edits.
     */
    @Override
    public void onStartInputView(EditorInfo attribute, boolean restarting) {
        // Every new input target drops pending Latin letters and starts on the qwerty layout with
        // key previews off.
        super.onStartInputView(attribute, restarting);
        inputBuffer.delete(0, inputBuffer.length());
        keyboardView.setBackgroundResource(R.color.gray);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setKeyboard(qwertyKeyboard);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        params.gravity = Gravity.CENTER;

        final AnalyticsHelper logEvent = new AnalyticsHelper(this);
        // Not reset by onCreateInputView, so the logged count covers every keyboard show for the
        // life of this service instance.
        keyboardShowCount++;
        logEvent.logEvent("Show Keyboard", keyboardShowCount + "");
        updateAdVisibility();
        // Restarts of the same field are not counted. On starts one to nine the counter only
        // grows; on the tenth it resets to zero and opens AdsActivity.
        if (!restarting) {
            inputViewCount++;
            if (inputViewCount == 10) {
                inputViewCount = 0;
                Intent intent = new Intent(this, AdsActivity.class);
                // NEW_TASK is needed because the activity is started from a service context, not
                // from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    int keyboardShowCount = 0;

    /**
     * Runs on the first space after a word and decides how that word is turned into output.
     * inputBuffer is emptied first, so the word survives only in currentInput.
     */
    private void commitLetter(char code) {
        String commitString;

        inputBuffer.delete(0, inputBuffer.length());
        try {
            String before = inputConnection.getTextBeforeCursor(1024, 0).toString();
            outputBuffer.delete(0, outputBuffer.length());
            // Keeps the text before the cursor minus the typed word. For example, "hello vanakkam"
            // with currentInput "vanakkam" leaves "hello " in outputBuffer.
            outputBuffer.append(before.substring(0, before.length() - currentInput.length()));
            // Text that is not purely ASCII letters, digits or a single listed symbol, including
            // an empty word, just gets the space committed.
            if (isTamilWord(currentInput) || currentInput == null || currentInput.length() <= 0) {
                commitString = String.valueOf(code);
            } else if (isNetworkAvailable()) {
                Keyboard kb = keyboardView.getKeyboard();
                // Only the two Latin layouts send a transliteration request, asking for five
                // candidates. The method returns without committing the space, because
                // TranslateTask.onPostExecute writes the word followed by a space.
                if (kb == qwertyKeyboard || kb == smallAlphabetsKeyboard) {
                    currentInput = currentInput.trim();
                    String getUrl = "https://www.google.com/inputtools/request?ime=transliteration%5Fen%5Fta&text=" + URLEncoder.encode(currentInput, "UTF-8") + "&num=" + 5 + "&cp=0&cs=0&ie=utf-8&oe=utf-8&nocache=" + 1355671585459L;
                    new TranslateTask().execute(getUrl, currentInput);
                    return;
                }
                // On other layouts while online, the space is committed as typed; uppercasing only
                // changes letters, so a space passes through unchanged.
                if (Character.isLetter(code) && shiftOn) {
                    code = Character.toUpperCase(code);
                }
                commitString = String.valueOf(code);
            } else {
                // Offline path: a word saved by an earlier online lookup is replaced by its first
                // stored meaning, and all stored meanings go to the strip.
                DatabaseHelper dbhelper = new DatabaseHelper(this);
                if (dbhelper.containsWord(currentInput)) {
                    String savedMeanings = dbhelper.getMeaning(currentInput);
                    String meaning = "";
                    // Each pass splits the same string, so the result equals a single pass. For
                    // "a,b,c", the strip gets a, b and c, and meaning becomes "a".
                    for (int i = 0; i < savedMeanings.length(); i++) {
                        String[] meanings = savedMeanings.split(",");
                        meaning = meanings[0];
                        suggestionItems = new ArrayList<>();
                        for (String s : meanings) {
                            DataSave suggestionItem = new DataSave();
                            suggestionItem.setDescription(s);
                            suggestionItems.add(suggestionItem);
                        }

                    }
                    replaceWord(meaning);
                    suggestionAdapter = new WordAdapter(this, suggestionItems);
                    suggestionList.setAdapter(suggestionAdapter);
                    return;
                }
                commitString = String.valueOf(code);
            }
            // Commits the text at the cursor and moves the cursor to just after it.
            inputConnection.commitText(commitString, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a full press, key down then key up, so the editor sees a complete key event.
     */
    private void sendKeyCode(int keyCode) {
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }


    /**
     * The five client packages listed get no banner, and every other package triggers a fresh ad
     * load. res only records which listed package matched.
     */
    private void updateAdVisibility() {

        final EditorInfo editorInfo = getCurrentInputEditorInfo();
        String packageName = editorInfo.packageName;

        int res = -1;
        switch (packageName) {
            case "com.google.android.gm":
                res = 0;
                break;
            case "com.android.chrome":
                res = 1;
                break;
            case "com.google.android.youtube":
                res = 2;
                break;
            case "com.android.vending":
                res = 3;
                break;
            case "com.google.android.googlequicksearchbox":
                res = 4;
                break;
        }

        if (res == 0 || res == 1 || res == 2 || res == 3 || res == 4) {
            bannerLayout.setVisibility(View.GONE);
        } else {
            loadAd();
        }
    }

    /**
     * Destroys and removes any earlier AdView first, so the container holds at most one ad view.
     * The size comes from AdSizeHelper and the unit id from string resources.
     */
    private void loadAd() {
        bannerLayout.setVisibility(View.VISIBLE);
        AdSizeHelper sizeHelper = new AdSizeHelper(this);
        FrameLayout adContainer = inputView.findViewById(R.id.ad_view_container);
        if (adContainer.getChildCount() > 0) {
            ((AdView) adContainer.getChildAt(0)).destroy();
            adContainer.removeAllViews();
        }
        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(R.string.admob_id));
        adContainer.addView(mAdView);
        AdRequest mAdRequest = new AdRequest.Builder().build();
        mAdView.setAdSize(sizeHelper.getAdSize());
        mAdView.loadAd(mAdRequest);
    }

    /**
     * Flipped by the shift key. It uppercases letters in the default key path and in
     * commitLetter's online, non-Latin-layout path.
     */
    private boolean shiftOn = false;

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // Key codes are cast straight to characters for committing. Negative codes are only used
        // as switch labels for layout changes.
        char code = (char) primaryCode;
        inputConnection = getCurrentInputConnection();
        int tempPosition = cursorPosition;
        String temp;
        Log.i("positionsxx", "Old Cursor position " + tempPosition);
        Log.i("positionsxx", "New Cursor position " + cursorPosition);
        // An empty field clears the working copy, so stale text from an earlier field is not
        // spliced back in.
        extractedText = getEditorText();
        if (extractedText.text.toString().length() == 0) {
            outputBuffer.delete(0, outputBuffer.length());
        }
        cursorPosition = extractedText.startOffset + extractedText.selectionStart;
        Log.i("postionupdated", String.valueOf(cursorPosition));
        // Must be taken before the switch changes inputBuffer, so delete and space see the word as
        // it was before this key.
        currentInput = inputBuffer.toString();
        switch (primaryCode) {
            // Removes one character before the cursor and the last buffered Latin letter; for
            // example, "vana" becomes "van". The outputBuffer trimming is overwritten a few steps
            // later, when it is reloaded from the editor.
            case Keyboard.KEYCODE_DELETE:
                committedWord = false;
                inputConnection.deleteSurroundingText(1, 0);
                if (inputBuffer.length() > 0) {
                    temp = inputBuffer.toString().substring(0, inputBuffer.length() - 1);
                    inputBuffer.delete(0, inputBuffer.length());
                    inputBuffer.append(temp);
                } else {
                    inputBuffer.delete(0, inputBuffer.length());
                }
                if (outputBuffer.length() > 0) {
                    temp = outputBuffer.toString().substring(0, outputBuffer.length() - 1);
                    outputBuffer.delete(0, outputBuffer.length());
                    outputBuffer.append(temp);
                    if (outputBuffer.length() != 0) {
                        outputBuffer.setLength(outputBuffer.length() - 1);
                    }
                } else {
                    outputBuffer.delete(0, outputBuffer.length());
                }
                extractedText = getEditorText();
                String editorText = extractedText.text.toString();
                outputBuffer.delete(0, outputBuffer.length());
                outputBuffer.append(editorText);
                cursorPosition = extractedText.startOffset + extractedText.selectionStart;
                bufferLength = outputBuffer.length();
                Log.i("++++", "Input " + inputBuffer.toString());
                Log.i("++++", "Output " + outputBuffer.toString());
                break;
            // Java matches case labels regardless of order, so this branch only handles codes not
            // listed below. Letters are shown in the editor at once and also kept for
            // transliteration.
            default:
                committedWord = false;
                if (Character.isLetter(code) && shiftOn) {
                    code = Character.toUpperCase(code);
                }
                inputConnection.commitText(String.valueOf(code), 1);
                inputBuffer.append(String.valueOf(code));
                break;

            // Sends only a key-down event for enter and records a line separator in the working
            // copy.
            case Keyboard.KEYCODE_DONE:
                outputBuffer.append(System.getProperty("line.separator"));
                inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                inputBuffer.delete(0, inputBuffer.length());
                break;
            // Code 10 is the newline character; it sends a full enter press and ends the current
            // word.
            case 10:
                sendKeyCode(KeyEvent.KEYCODE_ENTER);
                inputBuffer.delete(0, inputBuffer.length());
                break;

            // Only the qwerty layout's shifted state is updated; other layouts keep their own
            // separate shift keyboards.
            case Keyboard.KEYCODE_SHIFT:
                shiftOn = !shiftOn;
                qwertyKeyboard.setShifted(shiftOn);
                keyboardView.invalidateAllKeys();
                break;
            case -94:
                if (keyboardView.getKeyboard() == qwertyKeyboard) {
                    keyboardView.setKeyboard(smallAlphabetsKeyboard);
                } else {
                    keyboardView.setKeyboard(qwertyKeyboard);
                }
                break;
            // commitLetter receives the space character itself. A second space in a row does
            // nothing until a letter or delete resets committedWord.
            case 32:
                if (!committedWord) {
                    commitLetter(code);
                    committedWord = true;
                }
                break;
            case -3:
                keyboardView.setKeyboard(urduKeyboard);
                break;
            case -98:
                // Toggles between the two Urdu-named layouts: from the shifted one back to the
                // plain one, from any other layout to the shifted one.
                if (keyboardView.getKeyboard().equals(shiftUrduKeyboard)) {
                    keyboardView.setKeyboard(urduKeyboard);
                } else {
                    keyboardView.setKeyboard(shiftUrduKeyboard);
                }
                break;

            case Keyboard.KEYCODE_MODE_CHANGE: // Numbers
                keyboardView.setBackgroundResource(R.color.gray);
                keyboardView.setKeyboard(symbolsKeyboard);
                break;

            case -97: // Symbols shift layout
                if (keyboardView.getKeyboard().equals(symbolsShiftKeyboard)) {
                    keyboardView.setKeyboard(symbolsKeyboard);
                } else {
                    keyboardView.setKeyboard(symbolsShiftKeyboard);
                }
                break;
            // The translation-off layouts hide the suggestion strip, and the -81 key brings back
            // qwerty together with the strip.
            case -84://///off translation
                keyboardView.setKeyboard(translationOffKeyboard);
                suggestionList.setVisibility(View.GONE);
                break;
            case -81://///*on translation
                keyboardView.setKeyboard(qwertyKeyboard);
                suggestionList.setVisibility(View.VISIBLE);
                break;
            case -919:
            case -99:
                keyboardView.setBackgroundResource(R.color.gray);
                keyboardView.setKeyboard(qwertyKeyboard);
                break;
            case -744://////off translation
                if (keyboardView.getKeyboard() == translationOffKeyboard) {
                    keyboardView.setKeyboard(translationOffShiftKeyboard);
                } else {
                    keyboardView.setKeyboard(translationOffKeyboard);
                }
                break;
            case -10:
                keyboardView.setBackgroundResource(R.color.gray);
                keyboardView.setKeyboard(smallAlphabetsKeyboard);
                break;
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    /**
     * Replaces the typed Latin word with the chosen text and a trailing space by rewriting the
     * field from outputBuffer. beforeLength is measured before the word is deleted, so the later
     * deletion of beforeLength characters clears all remaining text before the cursor.
     */
    public void replaceWord(String replaceWord) {
        extractedText = getEditorText();
        cursorPosition = extractedText.startOffset + extractedText.selectionStart;
        bufferLength = outputBuffer.length();
        int beforeLength = inputConnection.getTextBeforeCursor(1024, 0).length();
        inputConnection.deleteSurroundingText(currentInput.length(), 0);
        int length = replaceWord.length();
        inputConnection = getCurrentInputConnection();

        // Cursor inside the text: the word is spliced into outputBuffer at cursorPosition minus
        // the replacement length. Everything after the cursor is then deleted and the whole buffer
        // is committed.
        if (bufferLength > cursorPosition) {
            String after = inputConnection.getTextAfterCursor(1024, 0).toString();
            inputConnection.deleteSurroundingText(beforeLength, 0);
            Log.i("Committed", "Before insertion " + outputBuffer.toString());
            outputBuffer.insert(cursorPosition - length, replaceWord + " ");
            Log.i("Committed", "After Committed text " + outputBuffer.toString());
            String committed = outputBuffer.toString();
            String cur = getEditorText().text.toString();
            CharSequence currentText = inputConnection.getTextAfterCursor(cur.length(), 0);
            inputConnection.deleteSurroundingText(0, currentText.length());
            inputConnection.commitText(committed, 1);
        } else {
            inputConnection.deleteSurroundingText(beforeLength, 0);
            outputBuffer.append(replaceWord + " ");
            inputConnection.commitText(outputBuffer.toString(), 1);
        }
        // Reloads the working copy, cursor and length from the editor so the next replacement
        // starts from what is really there.
        outputBuffer.delete(0, outputBuffer.length());
        extractedText = getEditorText();
        String extractText = extractedText.text.toString();
        outputBuffer.append(extractText);
        cursorPosition = extractedText.startOffset + extractedText.selectionStart;
        bufferLength = outputBuffer.length();

    }

    /** The editor's extracted text, or for an editor that gives none, the text before the cursor. */
    private ExtractedText getEditorText() {
        ExtractedText text = inputConnection.getExtractedText(new ExtractedTextRequest(), 0);
        if (text == null) {
            text = new ExtractedText();
            text.text = inputConnection.getTextBeforeCursor(1024, 0);
            // With no extracted text, startOffset stays zero, so the cursor is taken as the end of
            // up to 1024 characters before it.
            text.selectionStart = text.text.length();
        }
        return text;
    }

    /**
     * No default network gives null and therefore false; otherwise the network must report both
     * connected and available.
     */
    public boolean isNetworkAvailable() {
        final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    /**
     * Reads the response that downloadFile saved and joins its lines without separators, which
     * keeps JSON text intact.
     */
    public String readSavedResponse() {
        BufferedReader buffreader = null;
        try {
            buffreader = new BufferedReader(new FileReader(new File(getDir("filesdir", Context.MODE_PRIVATE) + "/text.txt")));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        String line = "";
        StringBuilder text = new StringBuilder();

        try {
            while ((line = buffreader.readLine()) != null) {
                text
                        .append(line);
            }
            buffreader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text.toString();
    }

    /**
     * True unless the whole string is ASCII letters only, digits only, or exactly one of the
     * listed symbols. "vanakkam" gives false, "vanakkam1" gives true, and an empty string gives
     * true because each pattern needs at least one character.
     */
    public boolean isTamilWord(String string) {
        return !string.matches("[a-zA-Z]+") && !string.matches("[0-9]+") && !string.matches("[!@#$%&*()_+=|<>?{}\\[\\]~-]");
    }

    /**
     * Streams the response in 5 KB chunks into a single shared file in the app's private
     * directory, replacing any earlier copy. It returns false if any step throws.
     */
    public boolean downloadFile(String url) {
        boolean isSuccess;
        try {
            URL website = new URL(url);
            URLConnection connection = website.openConnection();
            InputStream in = connection.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(in, 5 * 1024);
            File file = new File(getDir("filesdir", Context.MODE_PRIVATE) + "/text.txt");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            byte data[] = new byte[5 * 1024];
            int count;
            while ((count = bis.read(data)) != -1) {
                fos.write(data, 0, count);
            }
            fos.flush();
            fos.close();
            bis.close();
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("exce", e.toString());
            isSuccess = false;
        }
        return isSuccess;
    }

    public void parseSuggestions(String url, String word) {
        // Relaxes the calling thread's policy so network and disk work are allowed on it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        boolean isSuccess = downloadFile(url);
        if (isSuccess) {
            try {
                JSONArray jsonArray = new JSONArray(readSavedResponse());
                if (jsonArray.length() > 0) {
                    // Expects element 1 of the top array to hold an array whose first entry lists
                    // the word, then its candidates, and so on. Entry 0 is only logged, entry 1 is
                    // parsed, and reaching entry 2 ends the method.
                    JSONArray source = jsonArray.getJSONArray(1).getJSONArray(0);
                    for (int j = 0; j < source.length(); j++) {
                        if (j == 0) {
                            Log.e("ZWord", j + "="
                                    + source.getString(j));
                        } else if (j == 1) {
                            // Turns the candidate list's JSON text into a plain comma list. For
                            // ["a","b"], candidates becomes "a,b" and words becomes a and b.
                            String candidates = source.getString(j).replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\"", "");
                            words = candidates.split(",");
                            for (int k = 0; k < words.length; k++) {
                                // Only the first candidate is handled, since the else branch
                                // breaks out; it becomes the word that onPostExecute writes.
                                if (k == 0) {
                                    Log.e("TargetWord", j + "="
                                            + words[k]);
                                    currentWord = words[k];
                                    DatabaseHelper db = new DatabaseHelper(this);

                                    // Every pass rebuilds the same list, so the strip ends up with
                                    // one item per candidate.
                                    for (int l = 0; l < candidates.length(); l++) {
                                        String[] meanings = candidates.split(",");
                                        suggestionItems = new ArrayList<>();
                                        for (String s : meanings) {
                                            DataSave suggestionItem = new DataSave();
                                            suggestionItem.setDescription(s);
                                            suggestionItems.add(suggestionItem);
                                        }
                                    }
                                    // The first lookup of a word saves its full candidate list,
                                    // which is what commitLetter's offline path later splits.
                                    // Clearing currentInput makes onPostExecute's first deletion
                                    // remove nothing.
                                    if (!db.containsWord(word)) {
                                        suggestion.setWord(word);
                                        suggestion.setDescription(candidates);
                                        db.insertWord(suggestion);
                                        db.close();
                                        currentInput = "";
                                    }

                                } else {
                                    break;
                                }
                            }
                        } else {
                            return;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Same rewrite as replaceWord, except it skips the initial deletion of currentInput
     * characters. The deletion of beforeLength characters still clears all text before the cursor.
     */
    public void replaceWordOnline(String replaceWord) {
        extractedText = getEditorText();
        cursorPosition = extractedText.startOffset + extractedText.selectionStart;
        bufferLength = outputBuffer.length();
        int beforeLength = inputConnection.getTextBeforeCursor(1024, 0).length();
        int length = replaceWord.length();
        inputConnection = getCurrentInputConnection();

        if (bufferLength > cursorPosition) {
            String after = inputConnection.getTextAfterCursor(1024, 0).toString();
            inputConnection.deleteSurroundingText(beforeLength, 0);
            Log.i("Committed", "Before insertion " + outputBuffer.toString());
            outputBuffer.insert(cursorPosition - length, replaceWord + " ");
            Log.i("Committed", "After Committed text " + outputBuffer.toString());
            String committed = outputBuffer.toString();
            String cur = getEditorText().text.toString();
            CharSequence currentText = inputConnection.getTextAfterCursor(cur.length(), 0);
            inputConnection.deleteSurroundingText(0, currentText.length());
            inputConnection.commitText(committed, 1);
        } else {
            inputConnection.deleteSurroundingText(beforeLength, 0);
            outputBuffer.append(replaceWord + " ");
            inputConnection.commitText(outputBuffer.toString(), 1);
        }
        outputBuffer.delete(0, outputBuffer.length());
        extractedText = getEditorText();
        String extractText = extractedText.text.toString();
        outputBuffer.append(extractText);
        cursorPosition = extractedText.startOffset + extractedText.selectionStart;
        bufferLength = outputBuffer.length();

    }

    /**
     * Runs the fetch and parse off the UI thread and the editor rewrite back on it, after
     * commitLetter has started it.
     */
    public class TranslateTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... param) {
            try {
                suggestion = new DataSave();
                // Defaults the output to the typed word itself, so a failed fetch still writes
                // something. Exceptions are discarded and the result is always null.
                currentWord = param[1];
                parseSuggestions(param[0], param[1]);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Repeats replaceWord's rewrite using currentWord and the cursor snapshot taken by
                // onKey.
                int beforeLength = inputConnection.getTextBeforeCursor(1024, 0).length();
                inputConnection.deleteSurroundingText(currentInput.length(), 0);
                int length = currentWord.length();
                inputConnection = getCurrentInputConnection();

                if (bufferLength > cursorPosition) {
                    String after = inputConnection.getTextAfterCursor(1024, 0).toString();
                    inputConnection.deleteSurroundingText(beforeLength, 0);
                    Log.i("Committed", "Before insertion " + outputBuffer.toString());
                    outputBuffer.insert(cursorPosition - length, currentWord + " ");
                    Log.i("Committed", "After Committed text " + outputBuffer.toString());
                    String committed = outputBuffer.toString();
                    String cur = getEditorText().text.toString();
                    CharSequence currentText = inputConnection.getTextAfterCursor(cur.length(), 0);
                    inputConnection.deleteSurroundingText(0, currentText.length());
                    inputConnection.commitText(committed, 1);
                } else {
                    inputConnection.deleteSurroundingText(beforeLength, 0);
                    // Also appends inputBuffer. Letters typed while the request was pending were
                    // committed directly and then removed by the wide deletion, so they reappear
                    // after the space.
                    outputBuffer.append(currentWord + " " + inputBuffer);
                    inputConnection.commitText(outputBuffer.toString(), 1);
                }
                outputBuffer.delete(0, outputBuffer.length());
                extractedText = getEditorText();
                String extractText = extractedText.text.toString();
                outputBuffer.append(extractText);
                cursorPosition = extractedText.startOffset + extractedText.selectionStart;
                bufferLength = outputBuffer.length();
                Log.i("updated-Strings", "Cursor position " + cursorPosition);
                Log.i("updated-Strings", "Builder Length " + bufferLength);
            } catch (Exception e) {
            }
            // Shows whatever list parseSuggestions built, or the previous list if the fetch
            // failed. It then stores the saved matches for currentInput in suggestions and clears
            // currentWord.
            suggestionAdapter = new WordAdapter(TamilIME.this, suggestionItems);
            suggestionList.setAdapter(suggestionAdapter);
            DatabaseHelper db = new DatabaseHelper(TamilIME.this);
            suggestions = db.findWords(currentInput);
            currentWord = "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Keeps the framework's default fullscreen decision unchanged.
     */
    @Override
    public boolean isFullscreenMode() {
        return super.isFullscreenMode();
    }
}
