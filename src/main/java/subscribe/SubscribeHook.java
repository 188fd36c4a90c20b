/*
 * Declares the single entry that receives an H5 page's book or unbook call, with the hosting
 * fragment and a callback for the resulting booking.
 */
package subscribe;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.model.live.BookBean;

import java.util.Map;

import callback.ResultCallback;

/**
 * 预约直播的入口：H5 通过 JS 调用预约/取消预约时交给它，params 里有 book、liveId、bizType。
 */
public interface SubscribeHook {

    void subscribe(BaseFragment2 fragment, ResultCallback<BookBean> callback, Map<String, Object> params);
}
