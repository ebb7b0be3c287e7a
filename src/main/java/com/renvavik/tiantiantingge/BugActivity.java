package com.renvavik.tiantiantingge;

import android.app.Activity;

/**
 * Base of the app's screens.
 */
public class BugActivity extends Activity {
}
