package hostentry;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.live.video_beautify.LiveBeautifyManager;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.live.ByteDanceMaterialListVo;

import java.util.HashMap;
import java.util.Map;

import callback.ResultCallback;

/**
 * The anchor's way into a live: prepare() readies what the create page needs before its preview
 * shows, the beautify materials (filters and stickers) of the beautify manager. They are asked for
 * once at a time, and no more once loaded.
 */
public class LiveEntryManager {

    private static final LiveEntryManager INSTANCE = new LiveEntryManager();

    private volatile boolean materialsLoaded;
    private volatile boolean loading;

    private LiveEntryManager() {
    }

    public static LiveEntryManager getInstance() {
        return INSTANCE;
    }

    public void prepare() {
        if (materialsLoaded || loading) {
            return;
        }
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("sdkVersion", "4.4.3");
        params.put("type", "0");
        CommonRequestM.getByteMaterialsList(params, new ResultCallback<ByteDanceMaterialListVo>() {
            @Override
            public void onSuccess(@Nullable ByteDanceMaterialListVo materials) {
                loading = false;
                if (materials != null) {
                    LiveBeautifyManager.getInstance().init(materials);
                    materialsLoaded = true;
                }
            }

            @Override
            public void onError(int code, String message) {
                loading = false;
            }
        });
    }
}
