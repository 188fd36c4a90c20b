/*
 * Shows one view as a window over an Activity and removes it after a timer: 3000 ms when a
 * positive duration is set, 1500 ms otherwise. show registers the toast with
 * ToastLifecycleObserver before adding the view, so the observer can hide it when that activity
 * pauses, and hide detaches it again. The showing and timerCancelled flags, with the shared
 * main-thread handler, keep at most one pending hide task per toast.
 */
package app.toast;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.SystemServiceManager;

public class FloatingToast {

    private WindowManager.LayoutParams layoutParams;
    private View view;
    private Activity activity;
    private WindowManager windowManager;
    private Runnable hideTask;
    private volatile boolean showing = false;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FloatingToast(Activity activity) {
        this.activity = activity;
        this.windowManager = SystemServiceManager.getWindowManager(activity);
        this.layoutParams = new WindowManager.LayoutParams();
        this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutParams.format = PixelFormat.TRANSLUCENT;
        this.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        this.layoutParams.windowAnimations = android.R.style.Animation_Toast;
        // By default the window takes neither focus nor touches, so input goes through to the
        // activity, and the screen stays on while it is visible.
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | //窗口之外的触摸事件会传递给其他窗口
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        this.layoutParams.packageName = activity.getPackageName();
        this.layoutParams.gravity = Gravity.CENTER;
        this.hideTask = new Runnable() {
            @Override
            public void run() {
                // cancelHide sets this flag, so a run after cancelling does nothing; scheduleHide
                // clears it before posting again.
                if(timerCancelled){
                    return;
                }
                FloatingToast.this.hide();
            }
        };
    }

    private int duration = 0;

    private boolean timerCancelled = false;

    private void scheduleHide() {
        cancelHide();
        timerCancelled = false;
        // e.g. setDuration(1) gives 3000 ms, while the default 0 or any negative value gives 1500
        // ms.
        long delay = (duration > 0) ? 3000L : 1500L;
        mainHandler.postDelayed(hideTask, delay);
    }

    private void cancelHide() {
        timerCancelled = true;
        mainHandler.removeCallbacks(hideTask);
    }
    public FloatingToast hide() {
        if (windowManager != null) {
            try {
                cancelHide();
                // removeView runs only while the view is in the window, so repeated hide calls
                // only cancel the timer.
                if(showing){
                    windowManager.removeView(this.view);
                    showing = false;
                    ToastLifecycleObserver.getInstance().detach(activity);
                }

            }catch(Exception e){
            }
        }
        return this;
    }

    public void setTouchable(boolean touchable) {
        // Only true changes the flags: it drops FLAG_NOT_TOUCHABLE so the window receives touches,
        // while false leaves them as they are. The change applies on the next show, where addView
        // reads these params.
        if (touchable) {
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        }
    }

    public FloatingToast setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public FloatingToast setPosition(int gravity, int x, int y) {
        if (layoutParams == null) {
            return this;
        }
        layoutParams.gravity = gravity;
        layoutParams.x = x;
        layoutParams.y = y;
        return this;
    }

    public FloatingToast setView(View view) {
        // The current view is taken out of the window first, because hide removes whatever
        // this.view holds and would lose track of it once replaced.
        hide();
        this.view = view;
        return this;
    }



    public void show() {
        if (windowManager != null && view != null && layoutParams != null) {
            if (showing) {
                this.hide();
            }
            try {
                // Attaching before addView lets the observer hide another toast still tracked for
                // the same activity class.
                ToastLifecycleObserver.getInstance().attach(activity, this);
                this.windowManager.addView(view, this.layoutParams);
                showing = true;
                // 重置隐藏任务：先取消再发送
                scheduleHide();
            } catch (Exception e) {
                Logger.e(e);
            }
        }
    }


}
