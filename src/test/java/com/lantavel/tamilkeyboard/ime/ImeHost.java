package com.lantavel.tamilkeyboard.ime;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tamilkeyboard.inputmethod.tamillanguageapp.typing.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import transliteration.TransliterationServer;

/**
 * Does the host's part, as Android does: binds a TamilIME to a text field of an app with the given
 * package, shows the keyboard and sends it keys.
 */
public class ImeHost {
    public final TamilIME ime;
    public final EditText edit;
    public final View inputView;
    public final EditorInfo info = new EditorInfo();

    public ImeHost(String packageName) {
        TransliterationServer.install();
        ActivityController<Activity> app = Robolectric.buildActivity(Activity.class).setup();
        edit = new EditText(app.get());
        app.get().setContentView(edit);
        app.windowFocusChanged(true);
        edit.requestFocus();
        ime = Robolectric.buildService(TamilIME.class).create().get();
        inputView = ime.onCreateInputView();
        info.packageName = packageName;
        connect(edit.onCreateInputConnection(info));
        ime.onStartInputView(info, false);
    }

    /** Binds the keyboard to the given editor connection and starts input on it. */
    public void connect(InputConnection connection) {
        InputMethod inputMethod = (InputMethod) ime.onCreateInputMethodInterface();
        inputMethod.bindInput(new InputBinding(connection, null, 0, 0));
        inputMethod.startInput(connection, info);
    }

    /** Types each character as the key of its own code, letting each transliteration finish. */
    public void type(String text) throws Exception {
        for (char c : text.toCharArray()) {
            press(c);
        }
    }

    public void press(int code) throws Exception {
        ime.onKey(code, null);
        FutureTask<Void> queued = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(queued);
        queued.get(30, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the suggestion strip's row at the given index. */
    public void tap(int index) {
        RecyclerView recycler = layOutStrip();
        View row = recycler.getChildAt(index);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the device's network off, as airplane mode would. */
    public static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    public String text() {
        return edit.getText().toString();
    }

    /** The words the suggestion strip shows. */
    public List<String> strip() {
        RecyclerView recycler = layOutStrip();
        List<String> words = new ArrayList<>();
        for (int i = 0; recycler.getVisibility() == View.VISIBLE && i < recycler.getChildCount(); i++) {
            words.add(((TextView) recycler.getChildAt(i)).getText().toString());
        }
        return words;
    }

    /** Lays out the keyboard as a window would, so that the strip has its rows, and returns the strip. */
    private RecyclerView layOutStrip() {
        inputView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        inputView.layout(0, 0, 1080, inputView.getMeasuredHeight());
        return inputView.findViewById(R.id.recycler);
    }

    /** The codes of the keys of the layout shown now. */
    public static List<Integer> codes(Keyboard keyboard) {
        List<Integer> codes = new ArrayList<>();
        for (Keyboard.Key key : keyboard.getKeys()) {
            codes.add(key.codes[0]);
        }
        return codes;
    }
}
