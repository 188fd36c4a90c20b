package com.obratec.ting.android.host.view;

import com.airbnb.lottie.LottieDrawable;

/**
 * The Lottie drawable that MainActivity builds for its bottom tab icons (off the main thread)
 * and then sets on the tab buttons.
 */
public class ManagedLottieDrawable extends LottieDrawable {
}
