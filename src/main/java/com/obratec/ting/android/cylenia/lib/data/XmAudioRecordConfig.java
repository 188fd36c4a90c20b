/*
 * Audio recording settings that default to 44100 Hz mono; mask has no default and starts at 0.
 */
package com.obratec.ting.android.cylenia.lib.data;

public final class XmAudioRecordConfig {

  public static final int DEFAULT_SAMPLE_RATE = 44100;
  public static final int DEFAULT_CHANNEL_COUNT = 1;

  public int sampleRate = DEFAULT_SAMPLE_RATE;
  public int channels = DEFAULT_CHANNEL_COUNT;

  public int mask;

}
