/*
 * Runs one UI component through a staged lifecycle under a ComponentHost. The stages are
 * initializing, create, view creation, start, resume, pause, stop and destroy. Each dispatch
 * method resets the called flag, invokes an overridable hook, throws if the subclass skipped
 * super, advances the ComponentState through setState and then notifies the optional
 * ComponentDispatcher. The view comes from createComponentView, from a ViewStub2 placeholder, or
 * from async inflation that reports back to onInflateFinished. Runnables that need the view wait
 * in paddingActions until onViewCreatedInternal sees a view or a lazy config, so
 * runAfterViewInflate works on every inflate path.
 */
package com.obratec.ting.android.live.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.AppForegroundUtil;

import app.stats2.ToastUtil;

import app.config3.SchemeConfig;

import java.util.ArrayList;

/**
 * Sorting uses order through compareTo, and async inflate results arrive through
 * onInflateFinished.
 */
public abstract class Component implements Comparable<Component>, BaseStore.ComponentInflateListener, ViewStub2.AsyncInflateListener {
  /**
   * Read by the order field initializer at construction, so changing it affects only components
   * created afterwards.
   */
  public static int defaultOrder;
  /**
   * 对应的Activity
   */
  private Activity activity;

  /**
   * 对应的Fragment
   */
  protected Fragment fragment;
  /**
   * Built lazily by getLayoutInflater and dropped in dispatchDestroyView, so a later lookup builds
   * it again.
   */
  private LayoutInflater layoutInflater;
  /**
   * 组件树结构的容器
   */
  protected ComponentHost<? extends ComponentHostConfig> componentContainer;

  /**
   * Root view of the component, null until some inflate path assigns it; most inflate and run
   * decisions branch on whether it is null.
   */
  protected View selectedItem;
  /**
   * Parent for the component view, stored by dispatchCreateView and used by attachToContainer and
   * onInflateFinished.
   */
  private ViewGroup container;
  /**
   * Searched by findViewById after the host and before the host's view finder.
   */
  private Component headerView;
  /**
   * 参数集合
   */
  private Bundle arguments;
  /**
   * 标识
   */
  protected String showFlag;

  /**
   * 生命周期状态
   */
  private ComponentState animatedFlag = ComponentState.NONE;
  /**
   * 生命周期状态记录
   */
  private final StringBuilder stateHistory = new StringBuilder();
  /**
   * 标识Callback方法是否调用，未继承抛异常
   */
  protected boolean called = false;
  /**
   * The isStarted value last reported through onVisibleHintChanged, so that hook fires only when
   * that value changes.
   */
  private boolean visibleDispatched;

  /**
   * Reset at the start of each dispatch so the elapsed time can be compared with the 50 ms
   * threshold.
   */
  protected long recordTime;
  /**
   * Set only in dispatchInitializing, so it keeps the initialization time for the rest of the
   * component's life.
   */
  protected long initTime;
  protected ComponentDispatcher lifecycleDispatcher;

  private boolean inflated;
  /**
   * 是否跳过布局 inflate
   */
  private boolean skipInflate = false;

  /**
   * While true, runAfterViewInflate queues its runnable instead of forcing a synchronous inflate.
   */
  private boolean visibleHint = false;
  protected boolean enabled = true;
  /**
   * Runnables waiting for the view; runPaddingActions runs them in insertion order and then
   * empties the list.
   */
  protected ArrayList<Runnable> paddingActions = new ArrayList<>();
  private int order = defaultOrder;
  private String componentName;
  private ComponentConfig componentOptions;
  private ComponentStateListener stateListener;
  /**
   * 是否已经调用onCreateView或onViewCreate了
   */
  private boolean viewCreated;
  /**
   * 是否正在异步inflate
   */
  private volatile boolean asyncInflating;
  /**
   * 是否已经分发过CreateView事件
   */
  private boolean viewCreatedOnce;
  /**
   * Marks that a runAfterViewInflate call was deferred because of the visible hint;
   * setVisibleHint(false) uses it to force inflation.
   */
  private boolean pendingAsyncRun;

  @Keep
  public Component() {
    recordTime = System.currentTimeMillis();
  }

  /**
   * 异步inflate组件布局
   */
  private void startAsyncInflate(Runnable runnable) {
    // A second request while an async inflate is running only queues its runnable; the finished
    // inflate runs it.
    if (asyncInflating) {
      addPaddingAction(runnable);
      return;
    }
    // Without a stub id, BaseStore loads the getPriority() layout asynchronously with this
    // component as listener, and the runnable waits for the result.
    if (getLayoutId() == 0) {
      BaseStore baseStore = new BaseStore(activity);
      baseStore.load(this.getPriority(), container, this, getClass().getSimpleName());
      asyncInflating = true;
      addPaddingAction(runnable);
    } else if (!inflateStub()) {
      runNow(runnable);
    } else {
      addPaddingAction(runnable);
    }
  }

  /**
   * Makes the view now when allowed, else defers or goes async; the runnable runs right away only
   * when a view already exists or was made synchronously.
   */
  private void tryInitComponentViewSync(ViewGroup container, Runnable runnable) {
    if (selectedItem != null) {
      runNow(runnable);
      return;
    }
    // Skipped or lazy ViewStub components only queue the runnable; a later runAfterViewInflate
    // clears both flags and comes back here.
    if (isSkipInflate() || (isViewStub() && ComponentEnv.supportLazyInflateLayout)) {
      addPaddingAction(runnable);
      return;
    } else if (isAsyncInflate() && getPriority() != 0) {
      startAsyncInflate(runnable);
      return;
    }
    // Host hooks bracket the synchronous inflate; the timing log appears only in debug mode.
    getComponentHost().getHook().beforeInflate(this);

    long startTime = System.currentTimeMillis();
    inflateView(container);
    if (SchemeConfig.debugMode) {
      Log.e("ComponentInflate", getComponentName() + " tryInitComponentViewSync cost " + (System.currentTimeMillis() - startTime));
    }
    getComponentHost().getHook().afterInflate(this);
    runNow(runnable);
  }

  /**
   * Stands in for the init hook: it sets called itself, so the check in dispatchInitializing
   * always passes.
   */
  private void markInitCalled() {
    called = true;
    LifecycleLog.b("Live_Component_life_cycle", "component = " + getClass().getSimpleName() + " onInit()");
  }

  /**
   * 调用onCreateView并检查是否调用了super
   */
  private void onComponentViewCreated(View view) {
    // Reset before the hook so the check after it proves the override reached super.onCreateView.
    called = false;
    onCreateView(view);
    // In debug builds a second call throws, even though the override has already run.
    if (viewCreatedOnce && ComponentEnv.isDebug) {
      throw new RuntimeException("onComponentViewCreated should be only called once");
    }
    viewCreatedOnce = true;
    if (!called) {
      throw new ComponentRuntimeException("Component " + this + " did not call super.onCreateView()");
    }
  }

  /**
   * Sets called before anything else so that dispatchCreateView's super check passes even when no
   * view exists yet. viewCreated blocks a second run. The dispatcher's view-created event fires on
   * every call until the view is created, so it can fire once with null and again later with the
   * real view.
   */
  private void onViewCreatedInternal(boolean fromAsync, View view) {
    called = true;
    //防止二次回调
    if (viewCreated) {
      return;
    }
    LifecycleLog.b("Live_Component_life_cycle", "component = " + getClass().getSimpleName() + " async = " + fromAsync + " onViewCreated() view " + view);
    // With a view, the order is onViewCreated, then onCreateView, then the queued actions, then
    // onViewInflated.
    if (view != null) {
      viewCreated = true;
      onViewCreated(view);
      onComponentViewCreated(view);
      runPaddingActions();
      onViewInflated();
    } else if (componentOptions != null && componentOptions.isLazy) {
      viewCreated = true;
      onComponentViewCreated(null);
      runPaddingActions();
      onViewInflated();
    }
    if (lifecycleDispatcher != null) {
      lifecycleDispatcher.dispatchViewCreated(this, view);
    }
  }

  /**
   * Uses the fragment's ViewModel store when a fragment is set, else the activity's if it is a
   * ViewModelStoreOwner; null when there is no owner.
   */
  @Nullable
  private ViewModel getViewModel(Class<? extends BalanceListener> clazz) {
    ViewModelStoreOwner viewModelStoreOwner;
    if (getFragment() == null) {
      if (getActivity() instanceof ViewModelStoreOwner) {
        viewModelStoreOwner = (ViewModelStoreOwner) getActivity();
      } else {
        viewModelStoreOwner = null;
      }
    } else {
      viewModelStoreOwner = getFragment();
    }
    if (viewModelStoreOwner == null) {
      return null;
    }
    final ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStoreOwner);
    return viewModelProvider.get(clazz);
  }

  /**
   * Runs every queued action in order and then empties the list, so each action runs once.
   */
  private void runPaddingActions() {
    Logger.d("Live_Component", "runPaddingActions " + paddingActions);
    for (Runnable r : paddingActions) {
      r.run();
    }
    clearPaddingActions();
  }

  /**
   * 0 means no container id is configured, and inflateView then skips the id lookup.
   */
  public int getContainerId() {
    if (componentOptions != null && componentOptions.containerId != 0) {
      return componentOptions.containerId;
    } else {
      return 0;
    }
  }

  public void setComponentName(String name) {
    this.componentName = name;
  }

  public ComponentHost<? extends ComponentHostConfig> getComponentHost() {
    return componentContainer;
  }

  public void setFragment(Fragment fragment) {
    this.fragment = fragment;
  }

  public ComponentConfig getComponentOptions() {
    return componentOptions;
  }

  public void setInflated(boolean inflated) {
    this.inflated = inflated;
  }

  /**
   * Any exception from the host lookup passes to the caller; getComponentOrNull below turns it
   * into null.
   */
  public <H> H getComponentOrThrow(Class<H> componentClass) throws Exception {
    return getComponentHost().getComponent(componentClass);
  }

  /**
   * 设置是否跳过布局inflate
   */
  public void setSkipInflate(boolean skipInflate) {
    this.skipInflate = skipInflate;
  }

  @Nullable
  public <I> I getComponentOrNull(Class<I> componentClass) {
    try {
      return getComponentHost().getComponent(componentClass);
    } catch (Exception e) {
      return null;
    }
  }

  protected void setLifecycleDispatcher(ComponentDispatcher lifecycleDispatcher) {
    this.lifecycleDispatcher = lifecycleDispatcher;
  }

  /**
   * A nonzero value is used as a layout resource id: inflateStub passes it to setLayoutResource,
   * and inflateView and BaseStore inflate it.
   */
  public int getPriority() {
    if (componentOptions != null && componentOptions.priority != 0) {
      return componentOptions.priority;
    } else {
      return 0;
    }
  }

  public void setPriorityHint(int priority) {
  }

  public String getComponentName() {
    return componentName;
  }

  public void setContainerHint(int containerId) {
  }

  /**
   * Returns the application context, never the activity itself. With no activity it falls back to
   * the app-wide context, and debug builds log the miss.
   */
  public Context getContext() {
    if (this.activity == null && ComponentEnv.isDebug) {
      Log.e("Live_Component", "getContext null" + AppForegroundUtil.getStatusInfo());
    }
    return activity != null ? activity.getApplicationContext() : BaseApplication.getMyApplicationContext();
  }

  public void setHeaderView(Component headerView) {
    this.headerView = headerView;
  }

  @Nullable
  protected final LayoutInflater getLayoutInflater() {
    if (layoutInflater == null) {
      if (activity != null) {
        layoutInflater = LayoutInflater.from(activity);
      } else if (container != null) {
        layoutInflater = LayoutInflater.from(container.getContext());
      } else {
        Activity activity = BaseApplication.getOptActivity();
        if (activity != null) {
          layoutInflater = LayoutInflater.from(activity);
        }
      }
    }
    return layoutInflater;
  }

  /**
   * Debug builds accept only single steps, meaning state codes that differ by exactly one, plus
   * the two backward steps CREATED to INITIALIZING and STOP to STARTED. A jump of two or more
   * codes throws. Release builds accept any transition. The listener is told, and the label goes
   * into the history shown by toString.
   */
  public void setState(@NonNull ComponentState newState) {
    LifecycleLog.b("Live_Component", "setState component = "
      + getClass().getSimpleName() + ",oldState = " + animatedFlag + ",newState " + newState);
    ComponentState oldState = animatedFlag;
    if (newState.code > oldState.code) {
      //正常逻辑应该只是逐步前进1个步伐
      if (newState.code - oldState.code != 1 && ComponentEnv.isDebug) {
        //生命周期错乱，不应该出现
        throw new ComponentException("Cant setState from " + oldState.label + " to " + newState.label);
      }
    } else if (newState.code < oldState.code) {
      //正常逻辑应该只是逐步后退1个步伐
      if (oldState == ComponentState.CREATED && newState == ComponentState.INITIALIZING) {
        //允许CREATED->INITIALIZING
      } else if (oldState == ComponentState.STOP && newState == ComponentState.STARTED) {
        //STOP->STARTED
      } else if (newState.code - oldState.code != -1 && ComponentEnv.isDebug) {
        //生命周期错乱，不应该出现
        throw new ComponentException("Cant setState from " + oldState.label + " to " + newState.label);
      }
    }

    animatedFlag = newState;
    if (stateListener != null) {
      stateListener.onStateChanged(newState);
    }

    stateHistory.append(" - ").append(newState.label);
  }

  public Component getHeaderView() {
    return headerView;
  }

  /**
   * Adds the view only when it is not the container itself and not already its child, so repeated
   * calls do not add it twice.
   */
  protected final void attachToContainer() {
    View valve = getSelectedItem();
    if (container != null && valve != null && valve != container
      && valve.getParent() != container) {
      ComponentViewUtil.addViewAnimated(container, valve, null);
    }
  }

  public ComponentState getState() {
    return animatedFlag;
  }

  @Nullable
  public final View getSelectedItem() {
    return this.selectedItem;
  }

  /**
   * With a stub id, a nonzero priority inflates that layout into the stub; otherwise the subclass
   * view replaces the stub. Without a stub id, the subclass view or the priority layout is added
   * to the container.
   */
  protected void inflateView(ViewGroup container) {
    if (getLayoutId() != 0) {
      if (getPriority() != 0) {
        inflateStub();
      } else {
        // The subclass creates the view, which is then put into the ViewStub2 in place of a layout
        // resource.
        View stubLayout = findViewById(getLayoutId());
        //ViewStub2
        if (stubLayout instanceof ViewStub2) {
          ViewStub2 viewStub = (ViewStub2) stubLayout;
          viewStub.getAttributeSet();
          View view = createComponentView(getLayoutInflater(), null, container);
          viewStub.release();
          if (view != null) {
            inflateStub(view);
          } else if (ComponentEnv.isDebug) {
            throw new IllegalArgumentException(this.getComponentName() + " 配置参数有误");
          }
        } else if (stubLayout instanceof ViewStub) {
          if (ComponentEnv.isDebug) {
            Toast.makeText(getActivity(), getClass().getSimpleName() + "的视图占位控件是ViewStub,需要改成ViewStub2", Toast.LENGTH_LONG).show();
          }
        }
      }
    } else {
      // The container-id lookup below only reassigns the parameter, so the container field keeps
      // its value.
      View view = createComponentView(getLayoutInflater(), null, container);
      if (container == null && getContainerId() != 0) {
        container = (ViewGroup) this.findViewById(getContainerId());
      }
      if (container != null) {
        if (view != null) {
          ComponentViewUtil.addViewAnimated(container, view, null);
          this.selectedItem = view;
          onViewCreatedInternal(false, selectedItem);
        } else if (getPriority() != 0) {//如果有LayoutResId参数的话
          if (getLayoutInflater() != null) {
            view = getLayoutInflater().inflate(getPriority(), container, false);
            ComponentViewUtil.addViewAnimated(container, view, null);
            this.selectedItem = view;
            onViewCreatedInternal(false, selectedItem);
          } else {
            Log.e("Live_Component", "try inflate component view,but getLayoutInflater fail");
          }
        }
      }
    }
  }

  @SuppressWarnings("unchecked")
  @Nullable
  protected <U extends BalanceListener> U getStateListener() {
    try {
      if (stateListener == null) {
        Class<? extends BalanceListener> clazz = getStateListenerClass();
        if (clazz == null) {
          return null;
        }
        stateListener = (BalanceListener) getViewModel(clazz);
      }
      return (U) stateListener;
    } catch (Exception e) {
      return null;
    }
  }

  @Nullable
  protected Class<? extends BalanceListener> getStateListenerClass() {
    return null;
  }

  /**
   * Cache for getComponentViewModel, so the provider is asked only once after a successful lookup.
   */
  private ViewModel componentViewModel;

  /**
   * The class of the component's own view model (a ViewModel, e.g. a LifecycleViewModel), or null
   * when it has none.
   */
  @Nullable
  protected Class<?> getViewModelClass() {
    return null;
  }

  /**
   * The view model named by getViewModelClass, from the same ViewModel store as the state listener
   * (the fragment's, else the activity's), cached; null when there is none or it cannot be made.
   */
  @SuppressWarnings("unchecked")
  @Nullable
  protected ViewModel getComponentViewModel() {
    if (componentViewModel == null) {
      Class<?> clazz = getViewModelClass();
      // The isAssignableFrom check makes the unchecked cast to Class<ViewModel> below valid.
      if (clazz == null || !ViewModel.class.isAssignableFrom(clazz)) {
        return null;
      }
      ViewModelStoreOwner owner = getFragment() != null ? getFragment()
          : (getActivity() instanceof ViewModelStoreOwner ? (ViewModelStoreOwner) getActivity() : null);
      if (owner == null) {
        return null;
      }
      try {
        componentViewModel = new ViewModelProvider(owner).get((Class<ViewModel>) clazz);
      } catch (Exception e) {
        return null;
      }
    }
    return componentViewModel;
  }

  /**
   * This value is used as the id of the ViewStub2 placeholder, looked up with findViewById; 0
   * means no stub.
   */
  protected int getLayoutId() {
    if (componentOptions != null) {
      int layoutId = componentOptions.layoutId;
      if (layoutId != 0) {
        return layoutId;
      }
    }
    return 0;
  }

  protected boolean inflateStub() {
    return inflateStub(null);
  }

  /**
   * Returns true only when async inflation started; it returns false when there is no stub id, a
   * view already exists, the id is not a ViewStub2, or a synchronous inflate finished. For
   * example, a stub id with isAsyncInflate() false inflates the priority layout, binds it and
   * returns false.
   */
  protected boolean inflateStub(View providedView) {
    if (getLayoutId() == 0) {
      return false;
    }
    if (getSelectedItem() != null) {
      return false;
    }
    View view = this.findViewById(getLayoutId());
    if (!(view instanceof ViewStub2)) {
      return false;
    }
    long startTime = System.currentTimeMillis();
    ViewStub2 viewStub = (ViewStub2) view;
    if (providedView != null) {
      selectedItem = viewStub.inflateInto(providedView, isCacheable());
    } else {
      // Without a supplied view the stub needs a layout resource, and that resource comes from
      // getPriority(); 0 throws.
      if (getPriority() == 0) {
        throw new IllegalArgumentException(getComponentName() + " ViewStub Component should be apply a layoutResource");
      }
      viewStub.setLayoutResource(getPriority());
      // onInflateFinished completes this path later, so binding and view-created handling are
      // skipped here.
      if (isAsyncInflate()) {
        viewStub.inflateAsync(isCacheable(), this);
        asyncInflating = true;
        return true;//异步模式
      }
      System.currentTimeMillis();
      selectedItem = viewStub.inflate(isCacheable());
      Logger.d("ComponentInflate", getComponentName() + " inflate cost time " + (System.currentTimeMillis() - startTime));
    }
    // Shared ending for both synchronous paths: mark inflated, bind the view in the host, then run
    // the view-created steps.
    setInflated(true);
    getComponentHost().bindView(this, selectedItem);
    onViewCreatedInternal(false, selectedItem);
    long endTime = System.currentTimeMillis();
    // Inflates taking 50 ms or longer are logged as errors.
    if (endTime - startTime >= 50) {//耗时过高，打印异常日志
      Log.e("Live_Component", getClass().getSimpleName() + " inflate cost too much time " + (endTime - startTime));
    }
    return false;
  }

  protected void onViewCreated(@NonNull View view) {
    //do nothing
  }

  public boolean isVisibleHint() {
    return visibleHint;
  }

  public boolean isAsyncInflating() {
    return asyncInflating;
  }

  public boolean isDestroyed() {
    return getState() == ComponentState.DESTROY;
  }

  public boolean isInflated() {
    return inflated;
  }

  /**
   * 是否异步显示机制
   */
  public boolean isAsyncInflate() {
    // The global ComponentEnv switch must also be on; with no config, the switch alone decides.
    if (componentOptions != null) {
      return componentOptions.isAsyncInflate && ComponentEnv.supportAsyncInflate;
    } else {
      return ComponentEnv.supportAsyncInflate;
    }
  }

  public boolean isViewStub() {
    return componentOptions != null && componentOptions.isViewStub;
  }

  public boolean isSkipInflate() {
    return skipInflate;
  }

  public boolean isPaused() {
    return this.getState() == ComponentState.PAUSED;
  }

  /**
   * True for STARTED and for any state whose code is higher.
   */
  public boolean isStarted() {
    return this.getState().code >= ComponentState.STARTED.code;
  }

  public void onViewInflated() {
  }

  /**
   * Defaults to true when no config is set.
   */
  public boolean isCacheable() {
    return componentOptions != null ? componentOptions.isCacheable : true;
  }

  @Nullable
  public Fragment getFragment() {
    return fragment;
  }

  public boolean isKeepAlive() {
    return false;
  }

  public void onCreate() {
    called = true;
    LifecycleLog.b("Live_Component_life_cycle", "component = " + getClass().getSimpleName() + " onCreate()");
  }

  @Nullable
  public Activity getActivity() {
    if (this.activity == null && ComponentEnv.isDebug) {
      Log.e("Live_Component", "getActivity null" + AppForegroundUtil.getStatusInfo());
      ToastUtil.showToast("getActivity null");
    }
    return activity;
  }

  public void onCreateView(@Nullable View contentView) {
    called = true;
  }

  /**
   * Only for synchronous components, and async ones throw. While the visible hint is set,
   * runAfterViewInflate queues an empty runnable instead of inflating, so the view may still be
   * null on return.
   */
  public void ensureViewInflated() {
    if (isAsyncInflate()) {
      throw new RuntimeException("this method should be called in syncInflate component " + getComponentName());
    }
    //同步机制可以直接返回结果
    if (selectedItem != null) {
      return;
    } else if (isVisibleHint()) {
      if (SchemeConfig.debugMode) {
        Logger.e("Live_Component", "runAfterViewInflate 当前正在组件过程中，请使用异步回调的方法" + AppForegroundUtil.getStatusInfo());
        ToastUtil.showLongTimed("组件 " + getComponentName() + "当前正在组件过程中，请使用异步回调的方法 runAfterViewInflate（Runnable callback）", 2000L);
      }
    }
    runAfterViewInflate(() -> {
    });
  }

  /**
   * Destroys the state listener's view and then the listener itself, then drops queued actions and
   * the state history.
   */
  public void onDestroyView() {
    called = true;
    onStateDestroyView();
    onDestroyInternal();

    if (stateListener != null) {
      stateListener.onDestroy();
    }
    LifecycleLog.b("Live_Component_life_cycle", "component = " + getClass().getSimpleName() + " onDestroyView()");
    clearPaddingActions();
    stateHistory.setLength(0);
  }

  public void onPause() {
    called = true;
    LifecycleLog.b("Live_Component_life_cycle", "component = " + getClass().getSimpleName() + " onPause()");
  }

  public void onResume() {
    called = true;
    LifecycleLog.b("Live_Component_life_cycle", "component = " + getClass().getSimpleName() + " onResume()");
  }

  public void onStart() {
    called = true;
    LifecycleLog.b("Live_Component_life_cycle", "component = " + getClass().getSimpleName() + " onStart()");
  }

  protected void clearPaddingActions() {
    if (paddingActions.size() > 0) {
      paddingActions.clear();
    }
  }

  public void onStop() {
    called = true;
    LifecycleLog.b("Live_Component_life_cycle", "component = " + getClass().getSimpleName() + " onStop()");
  }

  /**
   * Ascending by order, and Integer.compare avoids the overflow a subtraction could give. For
   * example, order 3 against 5 is negative, so 3 sorts first.
   */
  @Override
  public int compareTo(Component o) {
    return Integer.compare(order, o.order);
  }

  @MainThread
  @Nullable
  protected View createComponentView(@NonNull LayoutInflater inflater, @Nullable AttributeSet attrs, @Nullable ViewGroup container) {
    return null;
  }

  protected void onVisibleHintChanged() {
  }

  public void onStateDestroyView() {
    if (stateListener != null) {
      stateListener.onDestroyView();
    }
  }

  /**
   * 正式进入生命周期函数
   */
  public void dispatchCreate() {
    recordTime = System.currentTimeMillis();
    called = false;
    getComponentHost().getHook().beforeCreate(this);
    onCreate();
    onComponentCreate();
    getComponentHost().getHook().afterCreate(this);
    if (!called) {
      throw new ComponentRuntimeException("Component " + this + " did not call super.onCreate()");
    }
    LifecycleLog.b("Live_Component", "component = " + getClass().getSimpleName() + " dispatchCreate()");
    setState(ComponentState.CREATED);
    long endTime = System.currentTimeMillis();
    long period = endTime - recordTime;
    if (period > 50) {
      Log.e("Live_Component", getClass().getSimpleName() + " onCreate method cost long time" + period);
    }
    // The view is usually still null here, because views are created later in dispatchCreateView.
    if (lifecycleDispatcher != null) {
      lifecycleDispatcher.dispatchCreate(this, selectedItem);
    }
  }

  public void onDestroyInternal() {
  }

  /**
   * 尝试生成试图，有些延迟加载的View默认是不生成的
   */
  public void dispatchCreateView(ViewGroup container) {
    if (selectedItem != null) {
      throw new IllegalArgumentException(" already call onCreateView");
    }
    recordTime = System.currentTimeMillis();
    this.container = container;
    tryInitComponentViewSync(container, null);
    if (selectedItem != null) {
      inflated = true;
    }
    called = false;
    onViewCreatedInternal(false, selectedItem);
    if (!called) {
      throw new ComponentRuntimeException(this + " did not call through to super.onViewCreated()");
    }
    LifecycleLog.b("Live_Component", "component = " + getClass().getSimpleName() + " dispatchCreateView()");
    setState(ComponentState.VIEW_CREATED);
    long endTime = System.currentTimeMillis();
    long period = endTime - recordTime;
    if (period > 50) {//生命周期函数不应该耗时过高，可以切换到其他线程处理耗时操作
      Log.e("Live_Component", getClass().getSimpleName() + " onCreateView method cost long time" + period);
    }
  }

  /**
   * A destroyed component drops the runnable. An existing view or a finished view step runs it
   * now. A set visible hint queues it. Otherwise inflation is forced synchronously.
   */
  public void runAfterViewInflate(Runnable runnable) {
    if (isDestroyed()) {
      if (SchemeConfig.debugMode) {
        Log.e("Live_Component", "组件 " + getComponentName() + " 已经销毁，runAfterViewInflate 方法调用时机可能有误，请检查确认");
      }
      return;// 该组件已经回收了
    }
    if (selectedItem != null) {//如果在异步模式，是有可能selectView==null的
      runNow(runnable);
      Logger.d("Live_Component", "runAfterViewInflate View已经创建，直接callback");
    } else if (viewCreated) {
      runNow(runnable);
      Logger.d("Live_Component", "runAfterViewInflate View创建流程已经结束，直接callback 一般是无UI组件");
    } else if (isVisibleHint()) {
      addPaddingAction(runnable);
      pendingAsyncRun = true;
    } else {//需要立马run的，默认在主线程同步
      this.setSkipInflate(false);
      if (componentOptions != null) {
        componentOptions.setViewStub(false);
      }
      tryInitComponentViewSync(container, runnable);
    }
  }

  /**
   * The state becomes DESTROY before onDestroyView, so an async inflate that finishes later sees
   * DESTROY and returns without adding its view.
   */
  public void dispatchDestroyView() {
    ComponentViewUtil.removeFromParent(selectedItem);
    LifecycleLog.b("Live_Component", "component = " + getClass().getSimpleName() + " dispatchDestroyView()");
    setState(ComponentState.DESTROY);
    called = false;
    onDestroyView();
    if (!called) {
      throw new ComponentRuntimeException("component " + this + " did not call through " + "to super.onDestroyView()");
    }
    selectedItem = null;
    layoutInflater = null;
    if (lifecycleDispatcher != null) {
      lifecycleDispatcher.dispatchDestroyView(this);
    }
  }

  /**
   * 添加在View创建后执行的action
   */
  public void addPaddingAction(Runnable runnable) {
    if (runnable != null) {
      paddingActions.add(runnable);
    }
  }

  /**
   * Stores the activity that getActivity, getContext and findViewById use; it must run before
   * anything needs them.
   */
  public void dispatchInitializing(@NonNull Activity activity) {
    recordTime = System.currentTimeMillis();
    initTime = System.currentTimeMillis();
    this.activity = activity;
    called = false;
    LifecycleLog.b("Live_Component", "component = " + getClass().getSimpleName() + " dispatchInitializing()");
    markInitCalled();
    if (!called) {
      throw new ComponentRuntimeException("Component " + this + " did not call super.onInit()");
    }
    setState(ComponentState.INITIALIZING);
    long endTime = System.currentTimeMillis();
    long period = endTime - recordTime;
    if (period > 50) {
      Log.e("Live_Component", "onInit method cost long time" + period);
    }
    if (lifecycleDispatcher != null) {
      lifecycleDispatcher.dispatchInit(this);
    }
  }

  protected void runNow(Runnable runnable) {
    if (runnable != null) {
      runnable.run();
    }
  }

  @NonNull
  @Override
  public String toString() {
    return "Component{" +
      "mActivity=" + activity +
      ", mFragment=" + fragment +
      ", mLayoutInflater=" + layoutInflater +
      ", mComponentContainer=" + componentContainer +
      ", mView=" + selectedItem +
      ", mContainer=" + container +
      ", mParentComponent=" + headerView +
      ", mArguments=" + arguments +
      ", mTag='" + showFlag + '\'' +

      ", mState=" + animatedFlag +

      ", mStateHistoryBuilder=" + stateHistory +
      ", mCalled=" + called +
      ", mVisibleDispatched=" + visibleDispatched +
      ", mRecordTime=" + recordTime +
      ", mInitTime=" + initTime +
      ", mLifecycleDispatcher=" + lifecycleDispatcher +
      ", isInflated=" + inflated +
      ", mPaddingActions=" + paddingActions +
      ", mComponentName='" + componentName + '\'' +
      '}';
  }

  public void dispatchPause() {
    LifecycleLog.b("Live_Component", "component = " + getClass().getSimpleName() + " dispatchPause()");
    setState(ComponentState.PAUSED);
    called = false;
    onPause();
    if (!called) {
      throw new ComponentRuntimeException("component " + this + " did not call through to super.onPause()");
    }
    if (lifecycleDispatcher != null) {
      lifecycleDispatcher.dispatchPause(this);
    }
  }

  /**
   * Search order: the component view (the root itself when its id matches), the host, the header
   * component, the host's view finder, then the activity. The unchecked cast means a wrong V type
   * fails only in the caller.
   */
  @Nullable
  public <V extends View> V findViewById(@IdRes int id) {
    View view = selectedItem != null && selectedItem.getId() == id ? selectedItem : selectedItem != null ? selectedItem.findViewById(id) : null;
    if (view == null && componentContainer != null) {
      view = componentContainer.findViewById(id);
    }

    if (view == null && headerView != null) {
      view = headerView.findViewById(id);
    }
    if (view == null && getComponentHost() != null) {
      view = getComponentHost().getViewFinder().find(id);
    }

    if (view == null && activity != null) {
      view = activity.findViewById(id);
    }
    return (V) view;
  }

  public void dispatchResume() {
    recordTime = System.currentTimeMillis();
    called = false;
    onResume();
    if (!called) {
      throw new ComponentRuntimeException("Component " + this + " did not call super.onResume()");
    }
    LifecycleLog.b("Live_Component", "component = " + getClass().getSimpleName() + " dispatchResume()");
    setState(ComponentState.RESUMED);
    long endTime = System.currentTimeMillis();
    long period = endTime - recordTime;
    if (period > 50) {
      Log.e("Live_Component", getClass().getSimpleName() + " onResume  method cost long time" + period);
    }
    if (lifecycleDispatcher != null) {
      lifecycleDispatcher.dispatchResume(this);
    }
  }

  /**
   * 设置标识是否可见
   */
  public void setVisibleHint(boolean visibleHint) {
    this.visibleHint = visibleHint;
    if (!visibleHint && pendingAsyncRun && !viewCreated) {
      runAfterViewInflate(new Runnable() {
        @Override
        public void run() {
        }
      });
      pendingAsyncRun = false;
    }
  }

  /**
   * After the state becomes STARTED, updateVisibleDispatch reports the change to
   * onVisibleHintChanged.
   */
  public void dispatchStart() {
    recordTime = System.currentTimeMillis();
    called = false;
    onStart();
    if (!called) {
      throw new ComponentRuntimeException("component " + this + " did not " + "call through to super.onStart()");
    }
    LifecycleLog.b("Live_Component", "component = " + getClass().getSimpleName() + " dispatchStart()");
    setState(ComponentState.STARTED);
    updateVisibleDispatch();
    long endTime = System.currentTimeMillis();
    long period = endTime - recordTime;
    if (period > 50) {
      Log.e("Live_Component", getClass().getSimpleName() + " onStat method cost long time" + period);
    }
    if (lifecycleDispatcher != null) {
      lifecycleDispatcher.dispatchStart(this);
    }
  }

  public void setArguments(Bundle arguments) {
    this.arguments = arguments;
  }

  /**
   * The state changes before the onStop hook runs, the same order as pause and destroy.
   */
  public void dispatchStop() {
    LifecycleLog.b("Live_Component", "component = " + getClass().getSimpleName() + " dispatchStop()");
    setState(ComponentState.STOP);
    called = false;
    onStop();
    if (!called) {
      throw new ComponentRuntimeException("component " + this + " did not call through to super.onStop()");
    }
    if (lifecycleDispatcher != null) {
      lifecycleDispatcher.dispatchStop(this);
    }
  }

  public void setOrder(int order) {
    this.order = order;
  }

  /**
   * 状态发生改变
   */
  protected final void updateVisibleDispatch() {
    boolean started = isStarted();
    if (started == visibleDispatched) {
      return;
    }
    visibleDispatched = started;
    onVisibleHintChanged();
  }

  public void setComponentHost(ComponentHost<? extends ComponentHostConfig> componentHost) {
    this.componentContainer = componentHost;
  }

  @Override
  public void onInflateFinished(@NonNull View view, int resid, String tag, @Nullable ViewGroup container, Exception exception, long loadTime) {
    asyncInflating = false;
    if (getState() == ComponentState.DESTROY) {
      return;
    }
    if (ComponentEnv.isDebug && exception != null && getContext() != null) {
      Log.e("ComponentInflate", "AsyncLayoutInflaterEx inflate error " + exception);
      Toast.makeText(getContext(), "AsyncLayoutInflaterEx inflate error" + exception, Toast.LENGTH_SHORT).show();
    }
    if (ComponentEnv.isDebug) {//检验异步inflate 时间
      Log.e("ComponentInflate", getComponentName() + " AsyncLayoutInflaterEx inflate cost time " + loadTime);
    }
    LifecycleLog.a(getClass().getSimpleName() + " onInflateFinished view =  " + view + " , loadTime = " + loadTime);
    inflated = true;
    //根据当前想给inflate的内容，进行布局添加
    this.selectedItem = view;
    ComponentViewUtil.addViewAnimated(this.container, view, null);
    onViewCreatedInternal(true, view);
  }

  public ViewGroup getContainer() {
    return container;
  }

  /**
   * Back press priority of components whose name the host's configuration does not list: after
   * every listed one.
   */
  public static final int DEFAULT_BACK_PRESS_PRIORITY = Integer.MAX_VALUE;

  /**
   * Components start at the default priority until setBackPressPriority changes it.
   */
  private int backPressPriority = DEFAULT_BACK_PRESS_PRIORITY;

  public void setBackPressPriority(int backPressPriority) {
    this.backPressPriority = backPressPriority;
  }

  public int getBackPressPriority() {
    return backPressPriority;
  }

  public String getName() {
    return getComponentName();
  }

  public void setName(String name) {
    setComponentName(name);
  }

  public void setComponentConfig(ComponentConfig componentConfig) {
    setComponentOptions(componentConfig);
  }

  /**
   * The id of the ViewStub2 the view is inflated into; 0 when there is none.
   */
  public int getViewStubId() {
    return getLayoutId();
  }

  /**
   * Between start and pause, the component follows the page.
   */
  public boolean isActive() {
    // Setting enabled to false makes the component inactive in any state, and PAUSED does not
    // count as active.
    return enabled && (getState() == ComponentState.STARTED || getState() == ComponentState.RESUMED);
  }

  @Nullable
  private Component parentComponent;

  public Component getParentComponent() {
    return parentComponent;
  }

  public void setParentComponent(@Nullable Component parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Nullable
  public View getContentView() {
    return selectedItem;
  }

  public ComponentConfig getComponentConfig() {
    return componentOptions;
  }

  /**
   * Called right after onCreate.
   */
  public void onComponentCreate() {
  }

  /**
   * Makes sure the view gets inflated, with nothing to run after it.
   */
  public void runAfterViewInflate() {
    runAfterViewInflate(() -> {
    });
  }

  private boolean lazyCreate;
  private boolean adding;

  public void setLazyCreate(boolean lazyCreate) {
    this.lazyCreate = lazyCreate;
  }

  public boolean isLazyCreate() {
    return lazyCreate;
  }

  /**
   * True while the registry adds the component.
   */
  public void setAdding(boolean adding) {
    this.adding = adding;
  }

  public boolean isAdding() {
    return adding;
  }

  public void onConfigChange(int changes) {
  }

  public void onTrimMemory(int level) {
  }

  public void beforeCreateView() {
  }

  public void afterCreateView() {
  }

  public void setDispatcher(ComponentDispatcher dispatcher) {
    setLifecycleDispatcher(dispatcher);
  }

  public void setHost(ComponentHost<? extends ComponentHostConfig> host) {
    setComponentHost(host);
  }

  public void setDataBundle(Bundle dataBundle) {
    setArguments(dataBundle);
  }

  /**
   * The saved state is ignored.
   */
  public void dispatchCreate(Bundle savedState) {
    dispatchCreate();
  }

  /**
   * Runs only dispatchDestroyView; no separate destroy step follows it.
   */
  public void dispatchDestroy() {
    dispatchDestroyView();
  }

  public boolean isViewCreated() {
    return viewCreated;
  }

  @Nullable
  public View getView() {
    return selectedItem;
  }

  /**
   * Sets the view without any callbacks, yet a non-null view makes runAfterViewInflate run its
   * runnable immediately.
   */
  public void setView(@Nullable View view) {
    this.selectedItem = view;
  }

  public void setComponentOptions(ComponentConfig componentOptions) {
    this.componentOptions = componentOptions;
  }
}
