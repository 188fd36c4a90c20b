// Stand-in for the danmaku rendering engine (DanmakuFlameMaster-style API; not served by the registry): a renderer, not rebuilt.
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import core.Danmaku;
import core.DanmakuTimer;
import danmaku.RenderOutput;
import engine.DanmakuContext;
import engine.DanmakuParser;
import engine.Displayer;

/**
 * A view that keeps the danmakus added to it, tells its listener (prepared, danmakuShown) and draws
 * the due ones as plain text lines; no scrolling engine behind it.
 */
public class DanmakuView2 extends View implements Displayer {
    private final List<Danmaku> items = new ArrayList<>();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private DanmakuViewCallbacks.DanmakuViewListener listener;
    private DanmakuContext danmakuContext;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean shown = true;
    private long startUptime;
    private long pausedAt;
    private int drawingThreadType;
    private boolean showFps;
    private boolean drawingCache;

    public DanmakuView2(Context context) {
        super(context);
    }

    public DanmakuView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(DanmakuViewCallbacks.DanmakuViewListener listener) {
        this.listener = listener;
    }

    /** Hands the parser this display, takes what it produced and reports prepared. */
    public void prepare(DanmakuParser parser, DanmakuContext context) {
        danmakuContext = context;
        if (parser != null) {
            parser.setSource(this);
            RenderOutput output = parser.getResult();
            if (output != null) {
                synchronized (items) {
                    items.addAll(output.getItems());
                }
            }
        }
        prepared = true;
        if (listener != null) listener.prepared();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isViewReady() {
        return prepared && isAttachedToWindow();
    }

    public void start() {
        started = true;
        paused = false;
        startUptime = SystemClock.uptimeMillis();
        timer.update(0);
        invalidate();
    }

    public void pause() {
        if (started && !paused) {
            paused = true;
            pausedAt = getCurrentTime();
        }
    }

    public void resume() {
        if (prepared && paused) {
            paused = false;
            startUptime = SystemClock.uptimeMillis() - pausedAt;
            invalidate();
        } else if (prepared && !started) {
            start();
        }
    }

    public void stop() {
        started = false;
        paused = false;
    }

    public void release() {
        stop();
        prepared = false;
        removeAllDanmakus(true);
    }

    public void show() {
        shown = true;
        setVisibility(VISIBLE);
    }

    public void hide() {
        shown = false;
        setVisibility(GONE);
    }

    /** Play time in ms since start (held while paused). */
    public long getCurrentTime() {
        if (!started) return 0L;
        long now = paused ? pausedAt : SystemClock.uptimeMillis() - startUptime;
        timer.update(now);
        return now;
    }

    public void addDanmaku(Danmaku item) {
        if (item == null) return;
        item.setTimer(timer);
        synchronized (items) {
            items.add(item);
        }
        if (danmakuContext != null && danmakuContext.cacheStuffer != null) {
            danmakuContext.cacheStuffer.prepare(item, false);
        }
        if (danmakuContext != null && danmakuContext.drawingCallback != null) {
            danmakuContext.drawingCallback.prepareDrawing(item, false);
        }
        if (started && !paused && listener != null) {
            listener.danmakuShown(item);
        }
        postInvalidate();
    }

    /**
     * The item and remeasure are ignored and the whole view is just redrawn, with none of the
     * re-measuring DanmakuFlameMaster does when remeasure is true.
     */
    public void invalidateDanmaku(Danmaku item, boolean remeasure) {
        postInvalidate();
    }

    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        List<Danmaku> removed;
        synchronized (items) {
            removed = new ArrayList<>(items);
            items.clear();
        }
        if (danmakuContext != null) {
            for (Danmaku item : removed) {
                if (danmakuContext.cacheStuffer != null) danmakuContext.cacheStuffer.releaseResource(item);
                if (danmakuContext.drawingCallback != null) danmakuContext.drawingCallback.releaseResource(item);
            }
        }
        if (isClearDanmakusOnScreen) postInvalidate();
    }

    public void clearScreen() {
        postInvalidate();
    }

    /**
     * Only stores the type; nothing here reads it, so no drawing thread is chosen, unlike
     * DanmakuFlameMaster, whose view uses it to pick how drawing is threaded.
     */
    public void setDrawingThreadType(int type) {
        drawingThreadType = type;
    }

    /**
     * The flag is kept but onDraw never draws an FPS counter, as the DanmakuFlameMaster view does
     * when it is set.
     */
    public void showFps(boolean show) {
        showFps = show;
    }

    /**
     * Stored only; no drawing cache is built, whereas DanmakuFlameMaster's view turns one on.
     */
    public void enableDrawingCache(boolean enable) {
        drawingCache = enable;
    }

    @Override
    public boolean isShown() {
        return shown && super.isShown();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started || !shown) return;
        long now = getCurrentTime();
        if (listener != null) listener.updateTimer(timer);
        float y = 0f;
        synchronized (items) {
            for (Danmaku item : items) {
                if (item.time > now || item.text == null) continue;
                paint.setTextSize(item.textSize > 0 ? item.textSize : 14f * getDensity());
                paint.setColor(item.textColor);
                y += paint.getTextSize() * 1.4f;
                if (y > getHeight()) break;
                canvas.drawText(item.text, 0, item.text.length(), 0f, y, paint);
            }
        }
        if (listener != null) listener.drawingFinished();
    }

    @Override
    public float getDensity() {
        return getResources().getDisplayMetrics().density;
    }

    @Override
    public float getScaledDensity() {
        return getResources().getDisplayMetrics().scaledDensity;
    }
}
