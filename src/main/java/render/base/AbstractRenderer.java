/*
 * Base for danmaku renderers: it collects the display, context, config, timer and listener through
 * chained setters. getResult builds the subclass's output once and caches it until release.
 * setContext must come before setSource and the first getResult, since both push viewport and
 * duration data into the context's danmaku factory. Subclasses supply createOutput and may
 * override onPrepare, which update reruns without rebuilding the output.
 */
package render.base;

import core.DanmakuTimer;
import danmaku.RenderOutput;
import engine.DanmakuContext;
import engine.DanmakuParser;
import engine.DataSource;
import engine.Displayer;

/**
 * 弹幕绘制的抽象基类，缓存 createOutput 生成的结果
 */
public abstract class AbstractRenderer implements DanmakuParser {
    protected Displayer source;

    protected DanmakuContext context;

    protected RenderListener listener;

    protected DataSource config;

    protected float density;

    protected int width;

    protected int height;

    protected float aspectRatio;

    /**
     * Null until the first getResult, and null again after release.
     */
    private RenderOutput cachedOutput;

    protected DanmakuTimer timer;

    public RenderOutput getResult() {
        if (cachedOutput != null) {
            return cachedOutput;
        }

        // createOutput and onPrepare run between the factory's resetDurationsData() and updateMaxDanmakuDuration(); context must be
        // set before the first call.
        context.mDanmakuFactory.resetDurationsData();
        cachedOutput = createOutput();
        onPrepare();
        context.mDanmakuFactory.updateMaxDanmakuDuration();
        return cachedOutput;
    }

    public Displayer getSource() {
        return source;
    }

    public DataSource getConfig() {
        return config;
    }

    public DanmakuContext getDanmakuContext() {
        return context;
    }

    public DanmakuTimer getTimer() {
        return timer;
    }

    public AbstractRenderer setTimer(DanmakuTimer timer) {
        this.timer = timer;
        return this;
    }

    /** Drops the built output; the next getResult() builds it again. */
    public void release() {
        cachedOutput = null;
        config = null;
    }

    protected float computeScale() {
        // Example: density 2.0 gives 1 / 1.4 ≈ 0.714; density 0.6 makes the divisor zero, which
        // for floats yields Infinity.
        return 1 / (density - 0.6f);
    }

    public void update() {
        onPrepare();
    }

    protected void onPrepare() {
    }

    public AbstractRenderer setContext(DanmakuContext context) {
        this.context = context;
        return this;
    }

    public AbstractRenderer setSource(Displayer source) {
        this.source = source;

        // Size and densities are read once here, so later changes on the displayer are seen only
        // when setSource runs again.
        width = source.getWidth();
        height = source.getHeight();

        density = source.getDensity();
        aspectRatio = source.getScaledDensity();
        // Passes the computeScale result, so density has to be set before this call, as the order
        // above ensures.
        context.mDanmakuFactory.updateViewportState(width, height, computeScale());
        context.mDanmakuFactory.updateMaxDanmakuDuration();

        return this;
    }

    public AbstractRenderer setListener(RenderListener listener) {
        this.listener = listener;
        return this;
    }

    public AbstractRenderer setConfig(DataSource config) {
        this.config = config;
        return this;
    }

    protected abstract RenderOutput createOutput();

    public interface RenderListener {
    }
}
