/*
 * An abstract builder that shows whatever Dialog its subclass returns from createDialog and skips
 * the show when that is null. onPreShow is an empty hook that subclasses override, and setName
 * keeps the last non-empty name.
 */
package app.progress;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

public abstract class DialogBuilder<T extends DialogBuilder> {
    private String name;

    private Context context;

    public DialogBuilder(@NonNull Context context) {
        this.context = context;
    }

    protected abstract Dialog createDialog();

    public T setName(@NonNull String name) {
        if (!TextUtils.isEmpty(name)) {
            this.name = name;
        }
        return (T) this;
    }

    @CallSuper
    public void onPreShow() {

    }

    @CallSuper
    public void show() {
        Dialog dialog = createDialog();
        if (dialog != null) {
            dialog.show();
        }
    }
}
