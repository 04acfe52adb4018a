package com.lantavel.tamilkeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.lantavel.tamilkeyboard.analytics.AnalyticsHelper;
import com.lantavel.tamilkeyboard.service.MyService;
import com.tamilkeyboard.inputmethod.tamillanguageapp.typing.R;

/**
 * The setup screen: its button opens the system's input-method settings and starts MyService, which
 * waits for this keyboard to be enabled.
 */
public class MainActivity extends Activity {
    /**
     * The MainActivity showing now, so that MyService can close it once it has opened a new one.
     */
    @SuppressLint("StaticFieldLeak")
    private static MainActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        new AnalyticsHelper(this).trackScreen(this, "MainActivity");
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
                startService(new Intent(MainActivity.this, MyService.class));
            }
        });
    }

    public static void closeActivity() {
        if (activity != null) {
            activity.finish();
        }
    }
}
