/*
 * Keeps a server-based clock that runs on the monotonic elapsed-realtime counter once a sync has
 * succeeded. syncServerTime sends one asynchronous GET. Its callback stores a server timestamp
 * together with the elapsed-realtime mark that timestamp belongs to. getServerTime then extends
 * that timestamp by the elapsed time since the mark. Both fields are static and shared by every
 * caller, and no correction applies until a response has been parsed.
 */
package app.timesync;

import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 远端服务器时钟，用于在本地系统时间与服务器时间偏差较大时给出校正后的时间
 */
public class ServerClock {
    //最近一次同步时换算出的服务器时间戳（对应锚点时刻）
    private static long serverTimeOffset = 0;
    //最近一次同步时的开机时长锚点
    private static long syncElapsedMark = 0;
    /**
     * Guards against a second request while one is in flight. The failure path, the exception
     * path and a successful sync all reset it, so later calls can sync again.
     */
    private static AtomicBoolean syncRunning = new AtomicBoolean(false);

    static long getSyncElapsedMark() {
        return syncElapsedMark;
    }

    /*
      获取校正后的当前时间，与本地时间相差不足两分钟时直接使用本地时间
     */
    public static long getServerTime() {
        // Example: a 90-second gap from local time returns local time, while a five-minute gap
        // returns the extrapolated value; before any sync both fields are 0 and local time is
        // used.
        if (serverTimeOffset > 0 && syncElapsedMark > 0) {
            long currentTime = serverTimeOffset+SystemClock.elapsedRealtime()-syncElapsedMark;
            if (Math.abs(currentTime-System.currentTimeMillis()) < 120000L) {
                currentTime = System.currentTimeMillis();
            }
            return currentTime;
        }else{
            return System.currentTimeMillis();
        }
    }

    public static void syncServerTime() {
        // A call made while a request is in flight returns at once without queuing another
        // request.
        if (syncRunning.get()) return;
        syncRunning.set(true);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkHttpClient httpClient = builder.connectTimeout(15000, TimeUnit.MILLISECONDS).build();
        Request request = new Request.Builder()
                .get()
                .url("http://clock.example/config/ts/v1/currTime")
                .build();
        Call call = httpClient.newCall(request);
        final long startMark = SystemClock.elapsedRealtime();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failedCall, IOException e) {
                syncRunning.set(false);
            }

            @Override
            public void onResponse(Call responseCall, Response response) throws IOException {
                long endMark = SystemClock.elapsedRealtime();
                //最近一次手机时钟锚点
                syncElapsedMark = endMark;
                // Half the round trip estimates the one-way delay: a start of 1000 ms and an end
                // of 1400 ms give 200 ms.
                long clientElapsedTimeMillis = (endMark - startMark) / 2;
                try {
                    String resultJson = response.body().string();
                    JSONObject json = new JSONObject(resultJson);
                    //服务器时间戳加上估算的单程网络耗时
                    long serverTimeMillis = json.getLong("data") + clientElapsedTimeMillis;
                    //获取保存时的开机时长
                    long saveMark = SystemClock.elapsedRealtime();
                    //换算为保存时刻对应的服务器时间
                    serverTimeOffset = serverTimeMillis + (saveMark - getSyncElapsedMark());
                    //更新锚点
                    syncElapsedMark = saveMark;
                    syncRunning.set(false);
                } catch (Exception e) {
                    syncRunning.set(false);
                }
            }
        });
    }
}
