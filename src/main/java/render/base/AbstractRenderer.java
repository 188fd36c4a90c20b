package render.base;

import jr0.f_2;
import jr0.l_2;
import jr0.m_2;

import kr0.d_2;

/**
 * 弹幕绘制的抽象基类，缓存 createOutput 生成的结果
 */
public abstract class AbstractRenderer {
    protected m_2 source;

    protected d_2 context;

    protected RenderListener listener;

    protected f_2 config;

    protected float density;

    protected int width;

    protected int height;

    protected float aspectRatio;

    private l_2 cachedOutput;

    public l_2 getResult() {
        // Output is built once; later calls return the cached result, and update() only reruns
        // onPrepare.
        if (cachedOutput != null) {
            return cachedOutput;
        }

        // createOutput and onPrepare run between context.z.h() and context.z.j(); context must be
        // set before the first call.
        context.z.h();
        cachedOutput = createOutput();
        onPrepare();
        context.z.j();
        return cachedOutput;
    }

    public m_2 getSource() {
        return source;
    }

    public f_2 getConfig() {
        return config;
    }

    protected float computeScale() {
        // Throws nothing but yields infinity at density 0.6 and a negative scale below it; e.g.
        // density 2.6 gives 0.5.
        return 1 / (density - 0.6f);
    }

    public void update() {
        onPrepare();
    }

    protected void onPrepare() {
    }

    public AbstractRenderer setContext(d_2 context) {
        this.context = context;
        return this;
    }

    /**
     * Call setContext first; this reads the source's size and density and pushes them into
     * context.z at once.
     */
    public AbstractRenderer setSource(m_2 source) {
        this.source = source;

        width = source.getWidth();
        height = source.getHeight();

        density = source.l();
        aspectRatio = source.i();
        context.z.n(width, height, computeScale());
        context.z.j();

        return this;
    }

    public AbstractRenderer setListener(RenderListener listener) {
        this.listener = listener;
        return this;
    }

    public AbstractRenderer setConfig(f_2 config) {
        this.config = config;
        return this;
    }

    protected abstract l_2 createOutput();

    public interface RenderListener {
    }
}
