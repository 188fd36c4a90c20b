/*
 * Optional live-view callbacks. Every method has an empty default body, so implementers override
 * only the events they handle, such as duration, mix-stream config or toggles.
 */
package app.audience.mic;

import android.view.View;

import com.obratec.ting.android.cylenia.lib.data.MixStreamConfig;

public interface LiveViewListener {
    default void onDuration(long duration) {
    }

    default void onMixConfig(MixStreamConfig liveMixStreamConfig) {

    }

    default void onTimedEvent(long eventTime, String event) {

    }

    default void onToggle(boolean show) {
    }

    default void onClick2(View.OnClickListener listener) {

    }
}
