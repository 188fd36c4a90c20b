/*
 * Shows one short toast at a time in the top Activity: as a container added to its decor view or,
 * when ToastOptions enables it, inside an AutoDismissDialog closed after 5000 ms. show first
 * clears any toast container from the current decor view and from the last one used, and closes
 * any showing dialog. It then builds content by type and attaches it. Each builder arranges
 * removal: type 1 calls cancel when its animation ends, and types 3 to 5 post cancel after 2500
 * ms. The static weak references record where the last toast went, so cancel can find it after the
 * top activity changed.
 */
package app.toast;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.R;
import com.obratec.ting.android.framework.ViewIds;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;

public class ToastManager {
    /**
     * Weak so a closed Activity's decor view can be collected; lastGroup and currentDialog are
     * only written by show.
     */
    private static WeakReference<ViewGroup> lastGroup;
    private static Handler handler;

    private static WeakReference<AutoDismissDialog> currentDialog;

    public static void show(int type, CharSequence content, ToastOptions options) {
        // Null content becomes empty text, which still splits into one empty title.
        if (content == null) {
            content = "";
        }
        Activity activity = BaseApplication.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (decorView == null) {
            return;
        }
        ToastCustomManager.legacyStub();
        // An existing container in this decor view is emptied, taken out and reused, so repeated
        // calls do not stack two toast containers in one window.
        ViewGroup container = decorView.findViewById(ViewIds.framework_toast_lottie);
        if(container == null) {
            container = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.framework_subscription_success_toast, null);
        }else{
            container.clearAnimation();
            container.removeAllViews();
            decorView.removeView(container);
        }
        // The previous toast may sit in another Activity's window, so its container is removed
        // there too, unless that is this same decor view, which was handled above.
        if (lastGroup != null) {
            ViewGroup _lastGroup = lastGroup.get();
            if (_lastGroup != null && _lastGroup != decorView) {
                ViewGroup container2 = _lastGroup.findViewById(ViewIds.framework_toast_lottie);
                if (container2 != null) {
                    container2.clearAnimation();
                    container2.removeAllViews();
                    _lastGroup.removeView(container2);
                }
            }
        }
        // A dialog toast from an earlier call is closed, so only the new toast is visible.
        if(currentDialog != null){
            AutoDismissDialog dialog = currentDialog.get();
            if(dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
        }
        lastGroup = new WeakReference<>(decorView);
        // An unknown type gives null, and the container is then not reattached, so the call only
        // clears the previous toast.
        View contentView = createView(type, activity, container, content);
        if (contentView != null) {
            container.addView(contentView);
            // With the dialog path the container lives in the dialog window, not the decor view,
            // so cancel reaches it through currentDialog rather than by id lookup.
            if(options != null && options.enabled){
                AutoDismissDialog dialog = new AutoDismissDialog(activity);
                currentDialog = new WeakReference<>(dialog);
                dialog.setContent(container,5_000);
                dialog.show();
            }else{
                decorView.addView(container);
            }
        }
    }

    /**
     * Clears each place a toast may be: the last recorded decor view, the current dialog, and the
     * decor view of the current top Activity, which may differ from the recorded one. Each step
     * does nothing when its target is gone.
     */
    public static void cancel() {
        if (lastGroup != null) {
            ViewGroup _lastGroup = lastGroup.get();
            if (_lastGroup != null) {
                ViewGroup container2 = _lastGroup.findViewById(ViewIds.framework_toast_lottie);
                if (container2 != null) {
                    container2.clearAnimation();
                    container2.removeAllViews();
                    _lastGroup.removeView(container2);
                }
            }
        }
        if(currentDialog != null){
            AutoDismissDialog dialog = currentDialog.get();
            if(dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
        }
        Activity activity = BaseApplication.getTopActivity();
        if (activity == null) {
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (decorView == null) {
            return;
        }
        ViewGroup container = decorView.findViewById(ViewIds.framework_toast_lottie);
        if (container != null) {
            container.clearAnimation();
            container.removeAllViews();
            Logger.d("ToastManager", "移除=====11111");
            decorView.removeView(container);
        }
    }

    /**
     * Maps type to a builder: 1 is the animated subscription toast, 3 and 4 the title and subtitle
     * success layout, 5 the submit layout; any other type returns null.
     */
    private static View createView(int type, Context context, android.view.ViewGroup container, CharSequence content) {
        View rst = null;
        switch (type) {
            case 1: {
                rst = createSubscriptionToastView(context, container, content);
                break;
            }
            case 3:
                rst = createNewSuccessItemView(context, container, content);
                break;
            case 4: {
                rst = createNewSuccessToastView(context, container, content);
                break;
            }
            case 5: {
                rst = createNewSubmitToastView(context, container, content);
            }
        }

        return rst;
    }

    private static View createNewSuccessToastView(Context context, ViewGroup container, CharSequence content) {
        if (container == null || context == null) {
            return null;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.framework_subscribe_new_success_toast_item, container, false);
        //1.拆分内容为主副标题
        String[] split = content.toString().split("&toast_new_style&");
        TextView tvContent = contentView.findViewById(ViewIds.framework_tv_toast_content);
        TextView tvSubContent = contentView.findViewById(ViewIds.framework_tv_toast_sub_content);
        // The content is split on the marker into title and subtitle, e.g.
        // "Saved&toast_new_style&Tap to view" fills both. "Saved" or "Saved&toast_new_style&"
        // fills only the title, since split drops trailing empty parts. Three or more parts leave
        // both views as inflated.
        if (split.length == 2) {
            tvContent.setText(split[0]);
            tvSubContent.setText(split[1]);
        } else if (split.length == 1) {
            tvContent.setText(split[0]);
        }
        // The toast removes itself after 2500 ms through cancel on the shared main-thread handler.
        getHandler().postDelayed(ToastManager::cancel, 2500);
        return contentView;
    }

    private static View createSubscriptionToastView(final Context context, ViewGroup container, CharSequence content) {
        if (container == null || context == null) {
            return null;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.framework_subscription_success_toast_item, container, false);
        // The animation plays once from an asset path, and the text's alpha follows its progress.
        LottieAnimationView animationView = contentView.findViewById(ViewIds.framework_lottie_view_subscription);
        animationView.setAnimation("xframeworklottie/toast/subscription/toast_subscription_success.json");
        animationView.loop(false);

        TextView tvContent = contentView.findViewById(ViewIds.framework_tv_toast_content);
        tvContent.setText(content);

        animationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation == null) {
                    return;
                }
                Object value = animation.getAnimatedValue();
                if (value == null || !(value instanceof Float)) {
                    return;
                }
                Logger.d("ToastAnimationManager", "动画进度==" + value);
                float progress = (float) value;
                float alpha =0;
                // [0.857, 1] 文字alpha从 1-》0
                if (progress <= 0.06F) {
                    alpha = 0;
                } else if (progress <= 0.857F) {
                    alpha = progress * 2.8F;
                    Logger.d("ToastAnimationManager", "文字展示==" + alpha);
                } else {
                    alpha = (1 - progress) * 8.0F;
                    Logger.d("ToastAnimationManager", "文字消失==" + alpha);
                }
                alpha = alpha > 1 ? 1 : alpha;
                alpha = alpha <= 0 ? 0 : alpha;
                tvContent.setAlpha(alpha);
            }
        });
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the single play ends, the whole toast is taken down through cancel; this is
                // the toast's own removal path for type 1.
                animationView.cancelAnimation();
                tvContent.clearAnimation();
                cancel();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Cancelling a running animation first makes the fade always start from progress 0.
        if(animationView.isAnimating()){
            animationView.cancelAnimation();
        }
        animationView.playAnimation();

        return contentView;
    }

    private static View createNewSubmitToastView(Context context, ViewGroup container, CharSequence content) {
        if (container == null || context == null) {
            return null;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.framework_submit_new_success_toast_item, container, false);
        //1.拆分内容为主副标题
        String[] split = content.toString().split("&toast_new_style&");
        TextView tvContent = contentView.findViewById(ViewIds.framework_tv_toast_content);
        TextView tvSubContent = contentView.findViewById(ViewIds.framework_tv_toast_sub_content);
        // The submit layout also sets visibility, hiding the subtitle view when only a title is
        // given.
        if (split.length == 2) {
            tvContent.setVisibility(View.VISIBLE);
            tvSubContent.setVisibility(View.VISIBLE);
            tvContent.setText(split[0]);
            tvSubContent.setText(split[1]);
        } else if (split.length == 1) {
            tvContent.setVisibility(View.VISIBLE);
            tvSubContent.setVisibility(View.GONE);
            tvContent.setText(split[0]);
        }
        getHandler().postDelayed(ToastManager::cancel, 2500);
        return contentView;
    }

    private static View createNewSuccessItemView(Context context, ViewGroup container, CharSequence content) {
        if (container == null || context == null) {
            return null;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.framework_subscribe_new_success_toast_item, container, false);
        //1.拆分内容为主副标题
        String[] split = content.toString().split("&toast_new_style&");
        TextView tvContent = contentView.findViewById(ViewIds.framework_tv_toast_content);
        TextView tvSubContent = contentView.findViewById(ViewIds.framework_tv_toast_sub_content);
        if (split.length == 2) {
            tvContent.setText(split[0]);
            tvSubContent.setText(split[1]);
        } else if (split.length == 1) {
            tvContent.setText(split[0]);
        }
        getHandler().postDelayed(ToastManager::cancel, 2500);
        return contentView;
    }

    /**
     * Created on first use and bound to the main looper, so posted cancels run on the UI thread.
     */
    private static Handler getHandler(){
        if(handler == null){
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

}
