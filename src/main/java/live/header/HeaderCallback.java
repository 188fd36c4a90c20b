/*
 * Callbacks for a header refresh, a header update and carousel rank notices.
 */
package live.header;

import com.obratec.ting.android.live.common.lib.entity.LiveCarouselRankNotify;

public interface HeaderCallback {
    void onHeaderRefresh();

    void onHeaderUpdate();

    void onCarouselRankNotify(LiveCarouselRankNotify headerContract);
}
