/*
 * Drives the repeat-send flow for a gift panel dialog. A tab selection first checks the host and
 * records the session. It then builds a fresh RepeatGiftFragment wired to this presenter's
 * callbacks, shows the send spinner and hands the gift or package item to the fragment.
 * repeatCallback hides the spinner and shows or hides the host content. onConfirmed and
 * onFragmentCallback end the flow by notifying the listener, hiding the content and dropping the
 * fragment. The constructor registers the instance with RepeatGiftFragment so that showRepeatEntry
 * can be asked to reopen the entry.
 */
package com.obratec.ting.android.live.common.lib.gift.panel;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo;
import com.obratec.ting.android.live.common.lib.manager.XiBeanBalanceManager;

/**
 * 连发面板控制器
 */
public class RepeatGiftPresenter implements BaseGiftPanelDialog.TabPanelController, RepeatGiftFragment.RepeatEntryHost {

    private final BaseGiftPanelDialog<?> dialog;
    private final HostView hostView;
    private final RepeatGiftDismissListener listener;
    private RepeatGiftFragment fragment;

    public RepeatGiftPresenter(BaseGiftPanelDialog<?> dialog, HostView hostView,
                               RepeatGiftDismissListener giftPresenter) {
        this.hostView = hostView;
        this.dialog = dialog;
        this.listener = giftPresenter;
        RepeatGiftFragment.addRepeatEntryHost(this);
    }

    /** The session of the last repeat send this presenter started. */
    private GiftPanelLoader.RepeatHitState lastSession;

    @Override
    public boolean showRepeatEntry(GiftPanelLoader.RepeatHitState session) {
        // Compared by identity, so only the exact session object recorded by the last
        // onTabSelected or onTabItemSelected passes. It also passes only while the host can update
        // its UI.
        if (session == null || session != lastSession || !isHostReady()) {
            return false;
        }
        hostView.setContentVisibility(View.VISIBLE);
        hostView.showRepeatGift();
        return true;
    }

    private boolean isHostReady() {
        return hostView != null && hostView.canUpdateUi();
    }

    /**
     * Each flow gets a new fragment and the previous reference is overwritten. This is why the
     * identity checks below compare against the current one.
     */
    private void createFragment() {
        fragment = new RepeatGiftFragment();
        if (dialog != null) {
            fragment.setGiftPanel(dialog.getPresenter());
        }
        fragment.setFragmentCallBack(this::onFragmentCallback);
        fragment.setDismissListener(this::onConfirmed);
    }

    private void handleRepeatAction(int times) {
        if (dialog != null) {
            // A times value of 1 closes only the info panel, and any larger value closes the whole
            // dialog. A value of 0 or less does nothing.
            if (times == 1) {
                dialog.dismissInfoPanel(0);
            } else if (times > 1) {
                dialog.dismiss();
            }
        }
    }

    private void onFragmentCallback(Class clazz, Object[] args) {
        // Acts only when the first argument is Boolean true; the class argument is never read.
        if (args != null && args.length > 0 && args[0] instanceof Boolean && (Boolean) args[0]) {
            if (this.listener != null) {
                this.listener.onDismissed();
            }
            if (hostView != null) {
                hostView.setContentVisibility(View.GONE);
            }
            fragment = null;
        }
    }

    private void onConfirmed(boolean isClickConfirm) {
        if (isClickConfirm) {
            if (this.listener != null) {
                this.listener.onDismissed();
            }
        }

        // The dialog is reshown after a confirm only inside this block. With a null hostView, a
        // confirm notifies the listener but leaves the dialog hidden.
        if (hostView != null) {
            hostView.setContentVisibility(View.GONE);
            hostView.hideRepeatGift();
            if (isClickConfirm && dialog != null) {
                dialog.show();
            }
        }

        fragment = null;
    }

    private void onRepeatSelected(int repeatTimes) {
        // Gift sends refresh the balance before closing panels. Package item sends are wired
        // straight to handleRepeatAction and skip this refresh.
        XiBeanBalanceManager.getInstance().refreshBalance();
        handleRepeatAction(repeatTimes);
    }

    private Boolean isCurrentFragment(RepeatGiftFragment fragment) {
        // Lets the fragment check that it is still the one this presenter holds. The result is
        // false once the field has been cleared or replaced by a newer flow.
        return this.fragment != null && this.fragment == fragment;
    }

    private final RepeatGiftFragment.OnSendFinishedListener repeatCallback = new RepeatGiftFragment.OnSendFinishedListener() {
        @Override
        public void onSendFinished(boolean success) {
            // There are three outcomes. If the dialog is no longer showing, the content is hidden
            // whatever the result. While it shows, success keeps the repeat entry visible, and
            // failure hides it and drops the fragment. A null dialog falls through to the success
            // or failure branches.
            if (dialog != null && !dialog.isShowing()) {
                if (hostView != null) {
                    hostView.setContentVisibility(View.GONE);
                }
                dialog.hideSendLoading();
            } else if (success) {
                if (dialog != null) {
                    dialog.hideSendLoading();
                }
                if (hostView != null) {
                    hostView.setContentVisibility(View.VISIBLE);
                    hostView.showRepeatGift();
                }
            } else {
                if (dialog != null) {
                    dialog.hideSendLoading();
                }
                if (hostView != null) {
                    hostView.setContentVisibility(View.GONE);
                }
                fragment = null;
            }
        }
    };

    @Override
    public void closePanel() {
        // A fragment exists only after isHostReady passed in a tab selection, so hostView is
        // non-null here.
        if (fragment != null) {
            fragment.show(hostView.getChildFragmentManager(), "repeatGiftFragment");
        }
    }

    @Override
    public void onTabSelected(GiftPanelLoader.RepeatHitState listener, GiftInfoCombine.GiftInfo info) {
        if (!isHostReady()) {
            return;
        }
        // Clears the session's showRepeat flag before this presenter takes over the session.
        listener.showRepeat = false;
        lastSession = listener;
        createFragment();
        fragment.setHitCountListener(this::onRepeatSelected);
        if (dialog != null) {
            dialog.showSendLoading();
        }
        fragment.showForGift(listener, info, hostView.getChildFragmentManager(), repeatCallback, this::isCurrentFragment);
    }

    @Override
    public void onTabItemSelected(GiftPanelLoader.RepeatHitState listener, PackageInfo.Item item) {
        if (!isHostReady()) {
            return;
        }
        listener.showRepeat = false;
        lastSession = listener;
        createFragment();
        fragment.setHitCountListener(this::handleRepeatAction);
        if (dialog != null) {
            dialog.showSendLoading();
        }
        fragment.showForPackage(listener, item, hostView.getChildFragmentManager(), repeatCallback, this::isSameFragment);
    }

    /**
     * Same identity check as isCurrentFragment, passed to the fragment for package item flows.
     */
    private Boolean isSameFragment(RepeatGiftFragment fragment) {
        return this.fragment != null && this.fragment == fragment;
    }

    @Override
    public boolean isShowingTab() {
        return fragment != null && fragment.isShowing();
    }

    @Override
    public void dismiss() {
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    public boolean isTabVisible(long tabCategoryId) {
        // The category id is not read; the result depends only on the host being able to update
        // its UI.
        return hostView != null && hostView.canUpdateUi();
    }

    /**
     * Host surface the presenter drives: the visibility of the repeat content, showing and hiding
     * the entry, and the fragment manager the repeat fragment is shown in.
     */
    public interface HostView {

        boolean canUpdateUi();

        void setContentVisibility(int visibility);

        void showRepeatGift();

        void hideRepeatGift();

        FragmentManager getChildFragmentManager();

    }

}
