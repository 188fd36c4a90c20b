package com.obratec.ting.android.framework.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.obratec.ting.android.framework.activity.BaseFragmentActivity;

/**
 * Base of the app's fragments: inflates getContainerLayoutId into a root layout, runs initUi and
 * then loadData once the activity is there, calls onMyResume on each resume, and lays the
 * loading / no-content / network-error views over the page as onPageLoadingCompleted says.
 */
public abstract class BaseFragment extends Fragment {

    public enum PageState2 {
        OK, LOADING, NOCONTENT, NETWOEKERROR
    }

    public enum LoadingViewState {
        SHOW, HIDE
    }

    protected Activity mActivity;
    protected Context mContext;
    // The root view of the page: the inflated layout sits in it, state views lie over it
    protected View mContainerView;
    // Id the opener gives the page, handed back with the finish data
    public int fid = -1;
    // Set when the last network error came while a network was connected
    protected boolean mLastErrorIsConnectTONetWork = false;

    private boolean mIsAdd = false;
    private boolean mUnderThisHasPlayFragment = false;
    // Set on the play page when a back press leaves it hidden under the page it returns to
    private boolean mIsBackHintFragment = false;
    private View mStateView;
    private PageState2 mPageState;

    public abstract int getContainerLayoutId();

    protected abstract void initUi(Bundle savedInstanceState);

    protected abstract void loadData();

    protected abstract String getPageLogicName();

    /**
     * Hands new arguments to a page that may already be added (where setArguments would throw
     * once its state is saved): they go into the arguments it already holds.
     */
    public void setArguments2(Bundle args) {
        Bundle current = getArguments();
        if (current == null) {
            setArguments(args);
        } else if (current != args) {
            current.putAll(args);
        }
    }

    protected View getLoadingView() {
        return null;
    }

    protected View getNoContentView() {
        return null;
    }

    protected View getNetworkErrorView() {
        return null;
    }

    /**
     * Told when the loading view is shown or taken away.
     */
    protected void loadingViewCallback(LoadingViewState loadingViewState) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity == null) {
            mActivity = getActivity();
        }
    }

    /**
     * The root that holds the page layout; subclasses may give another container.
     */
    protected ViewGroup createRootView(LayoutInflater inflater) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup root = createRootView(inflater);
        int layoutId = getContainerLayoutId();
        if (layoutId != 0) {
            inflater.inflate(layoutId, root, true);
        }
        mContainerView = root;
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mActivity == null) {
            mActivity = getActivity();
        }
        initUi(savedInstanceState);
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        onMyResume();
    }

    /**
     * Each time the page comes to the front.
     */
    public void onMyResume() {
    }

    /**
     * True when the page handled the back press itself.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mStateView = null;
        mPageState = null;
    }

    /**
     * Shows the view for the state over the page: none for OK, the loading, no-content or
     * network-error view otherwise.
     */
    public void onPageLoadingCompleted(PageState2 currentState) {
        if (!canUpdateUi() || currentState == null) {
            return;
        }
        ViewGroup holder = getStateViewHolder();
        if (holder == null) {
            return;
        }
        if (mStateView != null) {
            holder.removeView(mStateView);
            if (mPageState == PageState2.LOADING) {
                loadingViewCallback(LoadingViewState.HIDE);
            }
            mStateView = null;
        }
        mPageState = currentState;
        View stateView = null;
        switch (currentState) {
            case LOADING:
                stateView = getLoadingView();
                break;
            case NOCONTENT:
                stateView = getNoContentView();
                break;
            case NETWOEKERROR:
                mLastErrorIsConnectTONetWork = isNetworkConnected();
                stateView = getNetworkErrorView();
                break;
            default:
                break;
        }
        if (stateView != null) {
            if (stateView.getParent() instanceof ViewGroup) {
                ((ViewGroup) stateView.getParent()).removeView(stateView);
            }
            // The state view takes the touches, so the page under it gets none
            stateView.setClickable(true);
            holder.addView(stateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mStateView = stateView;
            if (currentState == PageState2.LOADING) {
                loadingViewCallback(LoadingViewState.SHOW);
            }
        }
    }

    protected ViewGroup getStateViewHolder() {
        return mContainerView instanceof ViewGroup ? (ViewGroup) mContainerView : null;
    }

    private boolean isNetworkConnected() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether the page is attached and its activity alive, so its views may be touched.
     */
    public boolean canUpdateUi() {
        Activity activity = getActivity();
        return isAdded() && activity != null && !activity.isFinishing() && !isDetached();
    }

    /**
     * Visible to the user: resumed, not hidden, and shown within its parent.
     */
    public boolean isRealVisable() {
        return isResumed() && !isHidden() && getUserVisibleHint() && getView() != null
                && getView().getVisibility() == View.VISIBLE;
    }

    public <T extends View> T findViewById(int id) {
        if (mContainerView == null) {
            return null;
        }
        return mContainerView.findViewById(id);
    }

    /**
     * 防止Fragment未attach导致的crash
     */
    public String getStringSafe(@StringRes int resId) {
        if (getActivity() != null) {
            return getActivity().getString(resId);
        } else {
            return "";
        }
    }

    public String getStringSafe(@StringRes int resId, Object... formatArgs) {
        if (getActivity() != null) {
            return getActivity().getString(resId, formatArgs);
        } else {
            return "";
        }
    }

    public Resources getResourcesSafe() throws NullPointerException {
        return getActivity().getResources();
    }

    /**
     * Closes the page: a page on the host's ManageFragment stack is taken off it by the host
     * activity; any other page closes as a back press on its activity.
     */
    protected void finishFragment() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (getParentFragment() instanceof ManageFragment && activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).removeFramentFromManageFragment(this);
        } else {
            activity.onBackPressed();
        }
    }

    /**
     * Closes the page without passing through the activity's back handling: off the host's
     * ManageFragment stack, or else out of the fragment manager that holds it.
     */
    public void finish() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (getParentFragment() instanceof ManageFragment && activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).removeFramentFromManageFragment(this);
        } else if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /**
     * finishFragment(true) closes the page directly through finish() (pages that handle back
     * themselves use it, so the close does not come back to their onBackPressed).
     */
    protected void finishFragment(boolean direct) {
        if (direct) {
            finish();
        } else {
            finishFragment();
        }
    }

    /**
     * isAdded() only turns true once the transaction ran; this is true from the moment the page
     * was handed to a transaction.
     */
    public boolean isAddFix() {
        return mIsAdd || isAdded();
    }

    public void setIsAdd(boolean isAdd) {
        mIsAdd = isAdd;
    }

    /**
     * High-priority pages are kept when pages are dropped for low memory.
     */
    public boolean isHighPriority() {
        return false;
    }

    public boolean getUnderThisHasPlayFragment() {
        return mUnderThisHasPlayFragment;
    }

    public void setUnderThisHasPlayFragment(boolean underThisHasPlayFragment) {
        mUnderThisHasPlayFragment = underThisHasPlayFragment;
    }

    public void setBackHintFragment(boolean backHintFragment) {
        mIsBackHintFragment = backHintFragment;
    }

    /**
     * Called on the current tab page at the first back press (the one that only shows the exit
     * hint); pages that can reload override it.
     */
    public void onRefresh() {
    }
}
