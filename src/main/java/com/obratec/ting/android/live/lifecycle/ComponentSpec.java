package com.obratec.ting.android.live.lifecycle;

/**
 * One entry of a room's component map (the Ent, course, 1v1, home and audience configs): a
 * ComponentConfig set through the names those configs use. A view stub id or a view id is the
 * component's container; a no-view component has neither. A view stub id with a layout is read
 * as Component.inflateView reads it (and the first commit's AnchorCompConfig sets it): layoutId
 * the ViewStub2's id, priority the layout inflated into it.
 */
public class ComponentSpec extends ComponentConfig {

    private int viewStubId;
    private int layoutRes;

    public ComponentSpec setViewStubId(int viewStubId) {
        setContainerId(viewStubId);
        setViewStub(true);
        this.viewStubId = viewStubId;
        return placeInStub();
    }

    private ComponentSpec placeInStub() {
        if (viewStubId != 0 && layoutRes != 0) {
            super.setContainerId(0);
            super.setLayoutId(viewStubId);
            setPriority(layoutRes);
        }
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
        layoutRes = layoutId;
        return placeInStub();
    }

    @Override
    public ComponentSpec setComponentClass(Class<? extends Component> componentClass) {
        super.setComponentClass(componentClass);
        return this;
    }
}
