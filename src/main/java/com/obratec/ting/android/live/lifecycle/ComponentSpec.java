package com.obratec.ting.android.live.lifecycle;

/**
 * One entry of a room's component map (the Ent, course, 1v1, home and audience configs): a
 * ComponentConfig set through the names those configs use. A view stub id or a view id is the
 * component's container; a no-view component has neither.
 */
public class ComponentSpec extends ComponentConfig {

    public ComponentSpec setViewStubId(int viewStubId) {
        setContainerId(viewStubId);
        setViewStub(true);
        return this;
    }

    public ComponentSpec setViewId(int viewId) {
        setContainerId(viewId);
        setViewStub(false);
        return this;
    }

    public ComponentSpec setNoView(boolean noView) {
        if (noView) {
            setContainerId(0);
            setViewStub(false);
            setLayoutId(0);
        }
        return this;
    }

    public ComponentSpec setLazyInit(boolean lazyInit) {
        setLazy(lazyInit);
        return this;
    }

    public ComponentSpec setAsyncInit(boolean asyncInit) {
        setAsyncInflate(asyncInit);
        return this;
    }

    public ComponentSpec setInflateOnInit(boolean inflateOnInit) {
        inflateImmediately = inflateOnInit;
        return this;
    }

    @Override
    public ComponentSpec setContainerId(int containerId) {
        super.setContainerId(containerId);
        return this;
    }

    @Override
    public ComponentSpec setLayoutId(int layoutId) {
        super.setLayoutId(layoutId);
        return this;
    }

    @Override
    public ComponentSpec setComponentClass(Class<? extends Component> componentClass) {
        super.setComponentClass(componentClass);
        return this;
    }
}
