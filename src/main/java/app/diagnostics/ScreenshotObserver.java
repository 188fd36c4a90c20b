/*
 * Detects likely screenshots by observing the internal and external MediaStore image tables and
 * querying the newest image after each change. startWatching registers both observers only when
 * the permission check passes, and the atomic flag turns repeated starts or stops into no-ops.
 * Each change runs queryLatestImage, which compares the newest row's path and timestamps. It then
 * either posts notifyRunnable to the main thread after 500 ms or calls the listener with null at
 * once. lastPath carries the latest matching path from the query to notifyRunnable.
 */
package app.diagnostics;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.permissions.PermissionMaps;

import com.obratec.ting.android.host.util.common.CommonUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class ScreenshotObserver {

    /**
     * Matched as substrings of the lower-cased full path, so a directory name counts too, e.g.
     * ".../Screenshots/a.png" contains "screenshot".
     */
    private static final String[] screenshotKeywords = {"screenshot",
            "screen_shot", "screen-shot", "screen shot", "screenshots",
            "screencapture", "screen_capture", "screen-capture",
            "screen capture", "screencap", "screen_cap", "screen-cap",
            "screen cap", "snap", "截屏"};


    private static final String[] imageProjection = {
            Media.DATA,
            Media.DATE_TAKEN,
            Media.DATE_ADDED
    };

    private final ContentObserver internalObserver;
    private final ContentObserver externalObserver;
    private final ContentResolver resolver;
    private final Handler mainHandler;

    private String lastPath;
    private ScreenshotListener listener;
    private final AtomicBoolean registered;

    public interface ScreenshotListener {
        void onScreenshot(@Nullable String filePath);
    }

    public ScreenshotObserver(@NonNull final Context context) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.resolver = context.getApplicationContext().getContentResolver();
        // A null handler means onChange is not posted to any Looper, so the query runs on the
        // thread that delivers the change. Notification reaches the main thread through
        // mainHandler.
        this.internalObserver = new MediaStoreObserver(Media.INTERNAL_CONTENT_URI, null);
        this.externalObserver = new MediaStoreObserver(Media.EXTERNAL_CONTENT_URI, null);
        this.registered = new AtomicBoolean(false);
    }

    private final Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            // The delayed notification fires only for a non-empty lastPath; the null-path
            // notification is sent directly from queryLatestImage.
            if (listener != null && lastPath != null && lastPath.length() > 0) {
                listener.onScreenshot(lastPath);
            }
        }
    };

    private boolean isScreenshotName(final String uppercase) {
        // Null or single-character input returns false before lower-casing.
        if (uppercase == null || uppercase.length() < 2) {
            return false;
        } else {
            String lowerCase = uppercase.toLowerCase();
            for (String keyword : screenshotKeywords) {
                if (lowerCase.contains(keyword)) {
                    return true;
                }
            }
            return false;
        }
    }

    private void queryLatestImage(Uri contentUri) {
        Cursor cursor = null;
        try {
            // 创建查询参数
            Bundle queryArgs = new Bundle();
            // Newest DATE_ADDED first, with offset 0 and limit 1, so the cursor holds at most one
            // row. Bundle query arguments require API 26.
            queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{Media.DATE_ADDED});
            queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, 0); // 从第0条记录开始
            queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 1); // 只获取1条记录

            // 执行查询
            cursor = resolver.query(
                    contentUri,
                    imageProjection,
                    queryArgs,
                    null
            );

            if (cursor != null && cursor.moveToFirst()) {
                int columnData = cursor.getColumnIndex(Media.DATA);
                int columnTaken = cursor.getColumnIndex(Media.DATE_TAKEN);
                int columnAdded = cursor.getColumnIndex(Media.DATE_ADDED);

                // A null path throws on length() below and, like any query failure, is caught and
                // printed.
                String path = cursor.getString(columnData);
                long dateTaken = cursor.getLong(columnTaken);
                long dateAdded = cursor.getLong(columnAdded);

                // 检查路径和时间条件
                if (path.length() > 0) {
                    // For the same path as the last match, the listener is notified again only if
                    // DATE_TAKEN (milliseconds) is under 7200 ms old, e.g. taken 5000 ms ago gives
                    // diff 5000 and notifies.
                    if (TextUtils.equals(lastPath, path)) {
                        long diff = System.currentTimeMillis() - dateTaken;
                        // 检查拍摄时间是否在7200毫秒内
                        if (diff < 7200L) {
                            mainHandler.removeCallbacks(notifyRunnable);
                            mainHandler.postDelayed(notifyRunnable, 500L);
                        }
                    } else if (dateTaken != 0L && dateTaken != dateAdded * 1000L) {
                        // 检查文件名是否匹配截图关键字
                        if (isScreenshotName(path)) {
                            // Reached when DATE_TAKEN is nonzero and differs from DATE_ADDED
                            // scaled from seconds to milliseconds, and the path holds a keyword.
                            // For example, dateAdded 100 with dateTaken 100000 is equal after
                            // scaling and falls to the else branch instead.
                            mainHandler.removeCallbacks(notifyRunnable);
                            // lastPath is set before posting so the delayed runnable reads the new
                            // path, and the prior removal collapses bursts of changes into one
                            // callback.
                            lastPath = path;
                            mainHandler.postDelayed(notifyRunnable, 500L);
                        }
                    } else {
                        // 通知截屏
                        mainHandler.removeCallbacks(notifyRunnable);
                        // Taken when DATE_TAKEN is 0 or equals DATE_ADDED * 1000. It notifies
                        // immediately with null on the observer's thread and skips the keyword
                        // check.
                        if (listener != null) {
                            listener.onScreenshot(null);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally, whether the query succeeded or threw.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    public void setListener(@Nullable ScreenshotListener listener) {
        this.listener = listener;
    }

    public void startWatching() {
        // Returns early when already registered so observers aren't added twice. Without
        // permission nothing is registered and the flag stays false, so a later call tries again.
        if (registered.get()) {
            return;
        }

        boolean hasPermission = PermissionMaps.hasPermission(CommonUtils.getAppContext());
        if (!hasPermission) {
            return;
        } else {
            registered.set(true);
        }

        resolver.registerContentObserver(
                Media.INTERNAL_CONTENT_URI,
                true,
                internalObserver
        );
        resolver.registerContentObserver(
                Media.EXTERNAL_CONTENT_URI,
                true,
                externalObserver
        );
    }

    public void stopWatching() {
        if (!registered.get()) {
            return;
        } else {
            // The flag is cleared first, so a repeated stop returns above instead of unregistering
            // twice.
            registered.set(false);
        }
        resolver.unregisterContentObserver(internalObserver);
        resolver.unregisterContentObserver(externalObserver);
    }

    private class MediaStoreObserver extends ContentObserver {
        private final Uri uri;

        MediaStoreObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // With no listener set the query is skipped, so changes before setListener leave
            // lastPath untouched.
            if (listener != null) {
                queryLatestImage(uri);
            }
        }
    }
}
