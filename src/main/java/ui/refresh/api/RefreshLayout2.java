/*
 * The kernel-side contract: most methods return itself for chaining, and getRefreshKernel gives
 * back the RefreshLayout. It installs headers, changes the header height, runs animators and
 * resets views.
 */
package ui.refresh.api;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshLayout2 {

    @NonNull
    RefreshLayout getRefreshKernel();

    RefreshLayout2 setRefreshHeader(@NonNull RefreshHeader header, int height);
    RefreshLayout2 setHeaderHeight(int height, boolean animator);
    RefreshLayout2 startAnimator(Animator animator, boolean isTranslationProperty);
    ValueAnimator createBounceAnimator(int offset);
    RefreshLayout2 resetView();
    RefreshLayout2 setOnMultiPurposeListener(@NonNull RefreshState listener);
}
