package hotword;

import com.obratec.ting.android.live.common.input.model.HotWordModel;

/**
 * What the hot-word component asks of its host page: whether the host is busy, and the host is
 * told of new words, refresh start/end, the strip layer and a tapped word.
 */
public interface HotWordHost {
    boolean isHostBusy();

    void notifyHotWords(HotWordModel hotWordModel);

    void startRefresh();

    void finishRefresh();

    void notifyLayer(boolean visible);

    void onHotWordClicked(String keyWord);
}
