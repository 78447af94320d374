package com.atlaspro.app;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher activity: shows the four background-aware layout controls from its layout.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating this layout builds the four controls, which pick their own backgrounds.
        setContentView(R.layout.activity_main);
    }
}
