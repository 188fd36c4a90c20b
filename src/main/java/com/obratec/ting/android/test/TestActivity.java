package com.obratec.ting.android.test;

import android.app.Activity;

/**
 * The debug test page that the guide login page's debug entry opens (shown only in debug mode).
 * It has no tools of its own yet.
 */
public class TestActivity extends Activity {
}
