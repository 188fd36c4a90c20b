/*
 * Pairs a stream ID with its current volume level; the constructor sets both public fields.
 */
package com.obratec.ting.android.cylenia.lib.data;

public class SoundLevelInfo {

  public SoundLevelInfo(String streamID, float soundLevel) {
    this.streamID = streamID;
    this.soundLevel = soundLevel;
  }


  /**
   * streamID 流ID
   */
  public String streamID;

  /**
   * soundLevel 为流对应音量大小
   */
  public float  soundLevel;

}
