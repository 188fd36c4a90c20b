/*
 * Plain settings holder that ComponentFactory2 attaches to each component it creates; fields are
 * public and each setter returns this for chaining.
 */
package com.obratec.ting.android.live.lifecycle;

public class ComponentConfig {

    public int priority; //组件优先级
    /**
     * ComponentManagerImpl looks up the container view by this id when it creates the view; 0
     * skips the lookup and null is passed as the container.
     */
    public int containerId; //容器布局
    public boolean isLazy; //是否懒加载
    public boolean isViewStub; //是否viewStub
    public boolean isCacheable = false; //是否缓存
    public boolean isAsyncInflate; //是否异步
    /**
     * Has no setter, like inflateImmediately, so it is assigned directly on the field.
     */
    public boolean isKeepAlive = false;
    /**
     * A ComponentGroup with this set runs its view callbacks at once, without waiting for its
     * parent's view.
     */
    public boolean inflateImmediately;
    public int layoutId; //加载的viewId
    /**
     * ComponentFactory2 builds the component by calling this class's first public constructor with
     * no arguments; if it is null, createComponent throws.
     */
    public Class<? extends Component> componentClass;

    public ComponentConfig setAsyncInflate(boolean isAsyncInflate) {
        this.isAsyncInflate = isAsyncInflate;
        return this;
    }

    public ComponentConfig setComponentClass(Class<? extends Component> componentClass) {
        this.componentClass = componentClass;
        return this;
    }

    public ComponentConfig setContainerId(int containerId) {
        this.containerId = containerId;
        return this;
    }

    public ComponentConfig setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public ComponentConfig setViewStub(boolean isViewStub) {
        this.isViewStub = isViewStub;
        return this;
    }

    public ComponentConfig setCacheable(boolean isCacheable) {
        this.isCacheable = isCacheable;
        return this;
    }

    public ComponentConfig setLazy(boolean isLazy) {
        this.isLazy = isLazy;
        return this;
    }

    public ComponentConfig setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }
}
