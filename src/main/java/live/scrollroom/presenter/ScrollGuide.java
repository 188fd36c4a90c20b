package live.scrollroom.presenter;

import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord;

/**
 * What the scroll room page (LiveScrollFragment) tells a guide or presenter it holds: a back
 * press, the page that became current, and its own end.
 */
public interface ScrollGuide {

    /** True when the back press was consumed. */
    boolean handleBackPress();

    void onPageSelected(int position, RecommendLiveRecord current, RecommendLiveRecord next);

    void destroy();
}
