package app.push6;

import android.content.Context;

import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.xmpushservice.IPushStatUploader;
import com.obratec.ting.android.xmpushservice.model.PushStat;

import java.util.HashMap;
import java.util.Map;

import app.async.TaskScheduler;

/**
 * The app's push statistics uploader: click reports go to the app server's push-click address
 * through {@link CommonRequestM#pushClick}, off the main thread. A {@link PushStat} carries no
 * values, so receive and click stats of that form are not sent.
 */
public class PushStatUploader implements IPushStatUploader {
    private final Context context;

    public PushStatUploader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean uploadPushReceive(PushStat pushStat) {
        return false;
    }

    @Override
    public boolean uploadPushClick(PushStat pushStat) {
        return false;
    }

    @Override
    public boolean uploadPushClickWithParams(Map<String, String> params) {
        if (params == null) {
            return false;
        }
        final Map<String, String> clickParams = new HashMap<>(params);
        TaskScheduler.postBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    CommonRequestM.getInstanse().pushClick(clickParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return true;
    }
}
