/*
 * Declares an empty final class that holds no state or behavior.
 */
package com.obratec.ting.android.host.hybrid.provider.media.audio;

public final class AudioPlaceholder {}
