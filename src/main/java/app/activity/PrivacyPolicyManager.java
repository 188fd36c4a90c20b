/*
 * Gates app startup behind a privacy policy dialog and runs per-start housekeeping. checkPrivacy
 * either shows the dialog, saving the activity and listener in static fields, or stores the agreed
 * flag and calls startApp directly. Agreeing in the dialog reaches startApp through proceed.
 * runStartupOnce instead uses the saved fields and acts only once per process.
 * updateUserInfoAndStart triggers runStartupOnce both from a request callback and from a 150 ms
 * delayed task. startApp clears the saved fields, then calls the listener, either alone or
 * together with start and privacy reports.
 */
package app.activity;

import app.core.PrivacyStatsReporter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.base.BaseFragmentActivity2;
import com.obratec.ting.android.host.fragment.other.PrivacyPolicyDialogFragment;
import com.obratec.ting.android.host.floatscreen.FloatBallServiceManager;
import com.obratec.ting.android.host.manager.request.ChannelInfoRecordManager;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.PushClickStat;

import app.async.TaskScheduler;
import app.callback7.ReadyListener;
import app.stats2.DensityUtils;
import app.util3.BackgroundExecutor;
import app.util3.PrivacyPolicyChecker;
import app.util3.TingDataHelper;
import app.util3.TingDataStore;

import adsdk.GdtActionManager;

import java.util.ArrayList;
import java.util.Iterator;

import callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyPolicyManager {
    private static ReadyListener readyCallback;
    public static boolean initialized;
    /**
     * Set before the startup body runs, so only the first runStartupOnce call does anything for
     * the life of the process.
     */
    private static boolean ran;
    /**
     * Static reference to the activity, set by showPrivacyDialog and nulled again by startApp.
     */
    private static BaseFragmentActivity2 activity;

    static BaseFragmentActivity2 getActivity() {
        return activity;
    }

    static void proceed(BaseFragmentActivity2 baseFragmentActivity2, ReadyListener readyListener) {
        startApp(baseFragmentActivity2, readyListener);
    }

    static void continueStartup() {
        runStartupOnce();
    }

    private static void notifyReady(final BaseFragmentActivity2 baseFragmentActivity2, final ReadyListener readyCallback) {
        // A null listener is skipped, but IMEI reporting still runs.
        if (readyCallback != null) {
            readyCallback.onReady();
        }
        ChannelInfoRecordManager.reportImeiIfInvalid(baseFragmentActivity2);
    }

    private static void startApp(final BaseFragmentActivity2 baseFragmentActivity2, final ReadyListener readyCallback2) {
        // The saved fields are cleared first, while the parameters still hold the values. Any
        // later read of the fields therefore sees null.
        activity = null;
        readyCallback = null;

        // Without a valid setting, only the listener is called and no start or privacy reports are
        // sent. This branch calls the listener without a null check, so it needs a non-null one.
        if (!CommonUtils.hasValidSetting(BaseApplication.getMyApplicationContext())) {
            readyCallback2.onReady();
        } else {
            GdtActionManager.reportGdtStart();
            notifyReady(baseFragmentActivity2, readyCallback2);
            PrivacyStatsReporter.INSTANCE.reportPrivacyStats();
        }
    }

    public static void updateUserInfoAndStart() {
        // Success and error both continue startup, so a failed user info request does not block
        // it.
        CommonRequestM.updateFirstUserInfo(new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean object) {
                continueStartup();
            }

            @Override
            public void onError(int code, String message) {
                continueStartup();
            }
        });
        // Fallback after 150 ms if the request has not answered yet. Because of the ran flag,
        // whichever call comes second does nothing.
        TaskScheduler.postMainDelayed(() -> runStartupOnce(), 150L);
    }

    @SuppressLint("StaticFieldLeak")
    private static void handlePayload(Activity activity) {
        String payload = null;
        // Any failure reading the intent extra leaves payload null. A null or empty payload then
        // skips reporting.
        try {
            if (activity != null) {
                payload = activity.getIntent().getStringExtra("payload");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String finalPayload = payload;
        // JSON parsing and the click report run in a background task. The payload is copied into a
        // final local so the anonymous class can capture it.
        new BackgroundExecutor<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void[] params) {
                if (!TextUtils.isEmpty(finalPayload)) {
                    try {
                        JSONObject jSONObject = new JSONObject(finalPayload);
                        // Missing JSON fields become empty strings through optString.
                        new PushClickStat(BaseApplication.getMyApplicationContext(), jSONObject.optString("msgId"), "xiaomi", jSONObject.optString("recSrc"), jSONObject.optString("recTrack")).reportClick();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }.execute(new Void[0]);
    }

    public static void onAppStart(Activity activity) {
        // The cast requires a MainActivity; any other activity type throws ClassCastException.
        FloatBallServiceManager.INSTANCE.attachTo((MainActivity) activity);
        // A stored count of 0, which is also the default for a missing key, passes the modulo
        // check. For example, counts 0, 14 and 28 clear the images and 13 does not. The count is
        // read here but not incremented.
        int intWithDefault = TingDataHelper.getInstance(activity).getIntWithDefault("app_start_count", 0);
        // Every 14th start, the downloaded ad images are deleted
        if (intWithDefault % 14 == 0) {
            ArrayList<String> stringList = TingDataHelper.getInstance(activity).getStringList("key_ad_downloaded_img_data");
            if (!CommonUtils.isCollectionEmpty(stringList)) {
                Iterator<String> it = stringList.iterator();
                while (it.hasNext()) {
                    ImageManager.getInstance(activity).deleteDownloadFile(it.next());
                }
            }
            // The key is removed even when the stored list was empty.
            TingDataHelper.getInstance(activity).remove2("key_ad_downloaded_img_data");
        }
        // Shortcut creation runs on a background executor, and its exceptions are only printed.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CommonUtils.createShortcut(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        handlePayload(activity);
    }

    private static void runStartupOnce() {
        if (!ran) {
            ran = true;
            // Agreement is recorded before starting. Startup then uses the activity and listener
            // saved by showPrivacyDialog, or nulls if startApp has already cleared them.
            PrivacyPolicyDialogFragment.agreeToPrivacyPolicy();
            startApp(activity, readyCallback);
        }
    }

    private void showPrivacyDialog(final BaseFragmentActivity2 baseFragmentActivity2, final ReadyListener readyListener) {
        // These are saved statically so that runStartupOnce can start the app later without
        // receiving them as arguments.
        activity = baseFragmentActivity2;
        readyCallback = readyListener;
        PrivacyPolicyDialogFragment.newInstance(new PrivacyPolicyDialogFragment.AgreementListener() {
            @Override
            public void onDisagree() {
                // Finishes the activity saved above, read from the static field at the moment of
                // disagreeing.
                activity.finish();
            }

            @Override
            public void onAgree() {
                // Agreeing passes the original arguments to startApp through proceed, not the
                // static fields.
                proceed(baseFragmentActivity2, readyListener);
            }
        }).showDialog(baseFragmentActivity2.getSupportFragmentManager(), "PrivacyPolicy", new PrivacyPolicyDialogFragment.ShowCallback() {
            @Override
            public void onResult(boolean isStateLoss) {
            }
        });
    }

    public void checkPrivacy(final BaseFragmentActivity2 baseFragmentActivity2, final ReadyListener readyListener) {
        // The dialog is shown only when DensityUtils says the policy applies and it has not yet
        // been agreed. Otherwise the agreed flag is stored as true before starting.
        if (DensityUtils.shouldShowPrivacyPolicy(baseFragmentActivity2) && !PrivacyPolicyChecker.isPrivacyPolicyAgreed(baseFragmentActivity2)) {
            showPrivacyDialog(baseFragmentActivity2, readyListener);

        } else {
            TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).putBoolean("key_privacy_policy_agreed_new", true);
            startApp(baseFragmentActivity2, readyListener);
        }
    }
}
