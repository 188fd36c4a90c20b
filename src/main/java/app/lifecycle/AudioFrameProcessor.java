/*
 * A switchable stage that turns a live audio frame into a processed frame and can be released.
 */
package app.lifecycle;

import com.obratec.ting.android.cylenia.lib.data.XmLiveAudioFrame;

/**
 * @desc: 音频帧处理
 */
public interface AudioFrameProcessor {
    boolean isEnabled();
    XmLiveAudioFrame process(XmLiveAudioFrame frame);
    void release();
}
