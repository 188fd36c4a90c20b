/*
 * Wraps a Fragment in a VerticalSlideWrapperFragment dialog and returns a VerticalSlideHandle that
 * callers use to configure and show it. wrapFragment decides how the content is attached: a
 * BaseVerticalSlideContentFragment child also has its sub-scroller bound to the wrapper and is
 * registered as dismissable content. The handle's setters forward to the wrapper only while it is
 * still held. Once the wrapper reports that it was destroyed, the handle drops both references
 * unless setClearOnDestroy(false) was called. showDialogSafely removes any existing fragment with
 * the same tag before showing.
 */
package uihelper;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.async.TaskScheduler;
import app.config3.SchemeConfig;

import com.obratec.ting.android.host.fragment.BaseVerticalSlideContentFragment;
import com.obratec.ting.android.host.fragment.VerticalSlideWrapperFragment;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;

public class VerticalSlideHelper {
    
    /** 下拉的包装类句柄{@link #wrapFragment(Fragment)} */
    public static class VerticalSlideHandle<F extends Fragment> {
        /**
         * Both references are public and are nulled by onDestroyed, so callers should check
         * isReleased before using them.
         */
        public VerticalSlideWrapperFragment wrapperFragment;
        public F contentFragment;
    
        /**
         * True by default, so that after the wrapper is destroyed the handle does not keep either
         * fragment alive.
         */
        private boolean clearOnDestroy = true;
    
        public VerticalSlideHandle(VerticalSlideWrapperFragment wrapperFragment, F contentFragment) {
            this.wrapperFragment = wrapperFragment;
            this.contentFragment = contentFragment;
            // The wrapper calls onDestroyed when it is destroyed; this is the only way the handle
            // learns to release its references.
            wrapperFragment.setOnDestroyHandle(this::onDestroyed);
        }
    
        public void onDestroyed() {
            if (clearOnDestroy) {
                wrapperFragment = null;
                contentFragment = null;
            }
        }
    
        public void dismiss() {
            if (null != wrapperFragment) {
                wrapperFragment.dismiss();
            }
        }
        
        /** 是否已经被释放了 */
        public boolean isReleased() {
            // True once either reference has been cleared. With clearOnDestroy set to false, this
            // stays false even after the wrapper is destroyed.
            return wrapperFragment == null || contentFragment == null;
        }
        
        /** 弹窗是否展示中 */
        public boolean isShowing2() {
            // A wrapper whose dialog has not been created yet counts as not showing.
            if (wrapperFragment == null || wrapperFragment.getDialog() == null) {
                return false;
            }
            return wrapperFragment.getDialog().isShowing();
        }
        
        /** 如果一定要持有contentFragment释放需要外部调用这个接口 */
        public VerticalSlideHandle<F> setClearOnDestroy(boolean clearOnDestroy) {
            this.clearOnDestroy = clearOnDestroy;
            return this;
        }
        
        /** 设置 Content 的背景色 */
        public VerticalSlideHandle<F> setBackground(Drawable drawable) {
            if (null != wrapperFragment) {
                wrapperFragment.setContentBackground(drawable);
            }
            return this;
        }
    
        /** 设置 Content 的背景色 */
        public VerticalSlideHandle<F> setBackgroundRes(@DrawableRes int colorOrDrawableId) {
            if (null != wrapperFragment) {
                wrapperFragment.setContentBackgroundRes(colorOrDrawableId);
            }
            return this;
        }
    
        /** 设置自动滑动距离 */
        public VerticalSlideHandle<F> setSlideOffset(int height) {
            if (null != wrapperFragment) {
                wrapperFragment.setDialogHeight(height);
            }
            return this;
        }
    
        /** 设置是否默认全屏 */
        public VerticalSlideHandle<F> setFullScreenDelayed(boolean fullScreen) {
            // Runs 100 ms later on the main thread and reads wrapperFragment only then, so it does
            // nothing if the handle has been released in the meantime.
            TaskScheduler.mainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != wrapperFragment) {
                        wrapperFragment.setSlideLocked(fullScreen);
                    }
                }
            }, 100);
            return this;
        }
    
        /** 设置是否可以点外面消失 */
        public VerticalSlideHandle<F> setDismissOnTouchOutside(boolean dismiss) {
            if (null != wrapperFragment) {
                wrapperFragment.setClearContentOnDestroy(dismiss);
            }
            return this;
        }
    
        public VerticalSlideHandle<F> setDraggable(boolean draggable) {
            if (null != wrapperFragment) {
                wrapperFragment.setIconVisible(draggable);
            }
            return this;
        }
    
        /** 设置是否显示拖动图标 */
        public VerticalSlideHandle<F> setIconVisible(boolean iconVisible) {
            if (null != wrapperFragment) {
                wrapperFragment.setIconVisible(iconVisible);
            }
            return this;
        }

        /** 设置刷新滑动距离 */
        public VerticalSlideHandle<F> setSlideDelayed(int height) {
            // Deferred by 100 ms like setFullScreenDelayed, with the same null check at run time.
            TaskScheduler.mainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != wrapperFragment) {
                        wrapperFragment.updateTopHeight(height);
                    }
                }
            }, 100);
            return this;
        }
    
        /** 展示 */
        public void show(FragmentManager fm, String tag) {
            // After release wrapperFragment is null, and showDialogSafely then returns without
            // showing anything.
            showDialogSafely(fm, wrapperFragment, tag);
        }
    }
    
    public static <F extends Fragment> VerticalSlideHandle<F> wrapFragment(F child) {
        VerticalSlideWrapperFragment wrapper = new VerticalSlideWrapperFragment();
        if (child instanceof BaseVerticalSlideContentFragment) {
            ((BaseVerticalSlideContentFragment) child).setSubScrollerViewBinder(wrapper::bindSubScrollerView);
            wrapper.setDismissableContent(((BaseVerticalSlideContentFragment)child));
        } else {
            // Any other fragment is set as plain content, without scroller binding or dismissable
            // registration.
            wrapper.setContentFragment(child);
        }
        VerticalSlideHandle<F> handle = new VerticalSlideHandle<>(wrapper, child);
        return handle;
    }
    
    /**
     * 同一个tag的fragment重复show 需要先移除已有的
     */
    public static void showDialogSafely(FragmentManager fragmentManager, BaseDialogFragment dialogFragment, String tag) {
        if (fragmentManager == null || dialogFragment == null) {
            return;
        }
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // The old fragment is removed and committed in its own transaction before show, which
            // begins a separate transaction for the new dialog.
            Fragment prev = fragmentManager.findFragmentByTag(tag);
            if (prev != null) {
                ft.remove(prev);
                // commitAllowingStateLoss lets the removal go through even after the state has
                // been saved. show uses its own commit and can still throw, which the catch below
                // handles.
                ft.commitAllowingStateLoss();
            }
            dialogFragment.show(fragmentManager, tag);
        } catch (Exception e) {
            e.printStackTrace();
            // Debug builds rethrow the failure as an IllegalStateException that keeps only the
            // message; otherwise only the stack trace is printed.
            if (SchemeConfig.debugMode) {
                throw new IllegalStateException(e.getMessage());
            }
        }
    }
    
}
