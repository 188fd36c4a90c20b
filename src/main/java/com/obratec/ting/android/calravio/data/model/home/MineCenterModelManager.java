/*
 * Keeps the fetched MineCenterModel list in one static LiveData shared by all callers and loads it
 * through a single lazily created instance. getMineCenterModelList sends the request and, on
 * success, posts the result and marks the data loaded. getMineCenterModelListUntilGet drives that
 * call from a Timer. It reads the same loaded flag and attempt counter to decide when to stop.
 */
package com.obratec.ting.android.calravio.data.model.home;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import callback.ResultCallback;

public class MineCenterModelManager {
    private static MutableLiveData<List<MineCenterModel>> mMineCenterData = new MutableLiveData<>();
    private boolean isLoaded = false;
    private Timer mTimer;
    private int mRepeatTime = 0;
    private int mMaxTime = 3;

    /**
     * The holder class is loaded, and the instance built, only on the first getInstance call.
     */
    private static class MineCenterManagerHolder {
        private static MineCenterModelManager INSTANCE = new MineCenterModelManager();

        static MineCenterModelManager getInstance() {
            return INSTANCE;
        }
    }

    public static MineCenterModelManager getInstance() {
        return MineCenterManagerHolder.getInstance();
    }

    public static MutableLiveData<List<MineCenterModel>> getMineCenterData() {
        return mMineCenterData;
    }

    /**
     * True when nothing has been posted yet or when a null or empty list was posted. A postValue
     * still pending on the main thread is not visible here yet.
     */
    public static boolean isMineCenterDataEmpty() {
        List<MineCenterModel> mineCenterModelList = mMineCenterData.getValue();
        return mineCenterModelList == null || mineCenterModelList.isEmpty();
    }

    private MineCenterModelManager() {

    }

    public void getMineCenterModelList(OnMineCenterDataCallback callback) {

        CommonRequestForLive.getMineCenterModelList(new HashMap<>(), new ResultCallback<List<MineCenterModel>>() {
            @Override
            public void onError(final int code, final String message) {
                isLoaded = false;
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onSuccess(@Nullable List<MineCenterModel> mineCenterModels) {
                // postValue may be called from any thread; observers receive the value later on
                // the main thread.
                mMineCenterData.postValue(mineCenterModels);
                isLoaded = true;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });

    }

    /**
     * With mMaxTime at 3 and no success, requests go out at about 1 s, 31 s and 61 s, and the tick
     * at 91 s stops the timer. A request still in flight at the next tick counts as not loaded, so
     * another request is sent.
     */
    public void getMineCenterModelListUntilGet() {
        if (mTimer == null) {
            mTimer = new Timer();
        }

        // retry every 30s until loaded or mMaxTime attempts are used up
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isLoaded && mRepeatTime < mMaxTime) {
                    getMineCenterModelList(null);
                    mRepeatTime++;

                } else {
                    // Stopping also resets the counter and the loaded flag, so a later call starts
                    // a fresh round of three attempts.
                    mTimer.cancel();
                    mRepeatTime = 0;
                    isLoaded = false;
                    mTimer = null;
                }

            }
        }, 1000, 1000 * 30);
    }

    public interface OnMineCenterDataCallback {
        void onSuccess();

        void onError();
    }
}
