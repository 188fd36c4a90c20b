package attach;

import android.view.View;

/**
 * Told when a view is attached to and detached from its window.
 */
public interface ViewAttachListener {

    void onViewAttached(View view);

    void onViewDetached(View view);
}
