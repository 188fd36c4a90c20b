/*
 * A Dialog base class that records a display name and title and, on Android 15 (API 35) and above,
 * pads the bottom of its content area so the content clears the navigation bar. show() first shows
 * the dialog, then attaches an insets listener to the window's content view. Each insets pass
 * works out the bottom padding and applies it only when it differs from the value cached in
 * bottomInset. dismiss() resets that cache so the next show applies the padding again.
 */
package app.progress;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class BaseDialog<T extends Dialog> extends Dialog {
    private CharSequence title;
    private Context context;
    private String name;
    /**
     * Holds the last bottom padding applied. It starts at -1, and real paddings are never
     * negative, so the first insets pass always sets the padding.
     */
    private int bottomInset = -1;

    public BaseDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // Falls back to the fully qualified class name when the simple name is empty or three
        // characters or shorter. An anonymous subclass has an empty simple name, so it gets a name
        // of the form "app.progress.Outer$1".
        String simpleName = this.getClass().getSimpleName();
        setName(TextUtils.isEmpty(simpleName) || simpleName.length() <= 3 ?
                this.getClass().getName() : simpleName);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        String simpleName = this.getClass().getSimpleName();
        setName(TextUtils.isEmpty(simpleName) || simpleName.length() <= 3 ?
                this.getClass().getName() : simpleName);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        this.title = title;
        super.setTitle(title);
    }

    /**
     * Empty or null names are ignored, so an earlier name stays in place. The returned this is an
     * unchecked cast to T.
     */
    public T setName(@NonNull String name) {
        if (!TextUtils.isEmpty(name)) {
            this.name = name;
        }
        return (T) this;
    }

    @Override
    public void show() {
        super.show();
        setupInsetsListener();  // 初始化 inset 监听
    }

    /**
     * Android 15 及以上：监听导航栏 inset 并为内容区域设置底部 padding
     */
    private void setupInsetsListener() {
        // The window's decor view exists only after super.show(), which is why show() calls this
        // method afterwards. Calling it on a later show replaces the earlier listener on the same
        // content view.
        if (Build.VERSION.SDK_INT >= 35) {
            Window window = getWindow();
            if (window != null) {
                View root = window.getDecorView().findViewById(android.R.id.content);
                if (root != null) {
                    ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
                        return onApplyWindowInsets(v, insets);
                    });
                }
            }
        }
    }

    private WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // 只有存在可点击的系统栏（按钮导航）时才为底部留出导航栏高度
        int bottomPadding;
        // A bottom tappable inset above zero means button navigation, so the padding is the
        // navigation bar height, for example 48 px. With gesture navigation that inset is 0, so
        // the padding becomes 0.
        if (insets.getInsets(WindowInsetsCompat.Type.tappableElement()).bottom > 0) {
            bottomPadding = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        } else {
            bottomPadding = 0;
        }
        if (bottomPadding != this.bottomInset) {  // 避免不必要的更新
            this.bottomInset = bottomPadding;
            v.setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    bottomPadding
            );
        }
        return insets; // 返回原 insets 让系统继续处理
    }

    @Override
    public void dismiss() {
        // Resetting the cache means the padding is applied again the next time the dialog shows,
        // even if the inset height has not changed.
        this.bottomInset = -1;
        super.dismiss();
    }
}
