/*
 * Shows or hides a failure panel inside a live detail component. When its retry view is clicked,
 * it hides the panel and forwards the click to the RetryListener component that findComponent
 * locates, if there is one. Outside callers drive the panel through setVisible, and resetView
 * always leaves it hidden.
 */
package app.live.retry;

import android.view.View;

import androidx.annotation.NonNull;

import live.person.detail.PersonLiveDetailComponent;
import app.ui.util.ViewUtils;
import app.resources4.LiveViewIds;

public class LiveFailView extends PersonLiveDetailComponent implements VisibilityListener {
    private View retryView;

    private void showFailView() {
        // Posting defers the show to the view's message queue, so a hide issued before the posted
        // show runs is overridden by it.
        getContentView().post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setVisibilityAll(View.VISIBLE, LiveFailView.this.getContentView());
            }
        });
    }

    private void hideFailView() {
        // Unlike showing, this runs at once on the caller's thread.
        ViewUtils.setVisibilityAll(View.GONE, getContentView());
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        this.retryView = this.findViewById(LiveViewIds.live_fail_retry_tv);
        this.retryView.setOnClickListener(this);
    }

    @Override
    public void onClick(@NonNull View view) {
        // The superclass handles the click first; only the retry view's id triggers the hide and
        // the retry callback.
        super.onClick(view);
        if (view.getId() == LiveViewIds.live_fail_retry_tv) {
            hideFailView();
            RetryListener listener = findComponent(RetryListener.class);
            // When no listener is found, the panel is only hidden and no retry is started.
            if (listener != null) {
                listener.onRetryClick2();
            }
        }

    }

    @Override
    public void resetView() {
        super.resetView();
        hideFailView();
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            showFailView();
        } else {
            hideFailView();
        }

    }
}
