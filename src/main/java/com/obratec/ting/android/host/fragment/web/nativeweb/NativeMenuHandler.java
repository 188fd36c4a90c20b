/*
 * Turns bit-flag messages into title-bar menu items for the hybrid fragment and builds the page's
 * share data. handleMessage tests msg.what against several bit masks, each of which adds a menu
 * item or changes the title bar, and calls showLoading on the title view once anything changed.
 * The share item and sharePage both run share. share fills a SimpleShareData from the fragment's
 * shareContent, falling back to the WebView for missing fields. It then opens either an activity
 * share panel or an H5 share panel, whose dialog is stored on the fragment until dismissed.
 */
package com.obratec.ting.android.host.fragment.web.nativeweb;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.model.share.SimpleShareData;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.hybridview.view.MenuItemHolder;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.TextFormatter;
import app.stats2.ToastUtil;

import app.support2.ShareUtil;

import app.ui.util.TitleBar;

import app.router.BundleRouter;

class NativeMenuHandler extends Handler {

    NativeHybridFragment fragment = null;

    /**
     * One listener instance is reused by every share item added through the 0x10 flag.
     */
    private ShareClickListener shareListener = new ShareClickListener();
    NativeMenuHandler(NativeHybridFragment fragment) {
        this.fragment = fragment;
    }

    class ShareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            share();
        }
    }

    private void share() {
        SimpleShareData simpleShareData = new SimpleShareData();
        // An empty configured title falls back to the WebView's title. If that is null, a toast is
        // shown and nothing is shared.
        if (TextUtils.isEmpty(fragment.shareContent.title)) {
            String title = fragment.getWebView().getTitle();
            if (title == null) {
                ToastUtil.showToast("网页正在加载中...");
                return;
            }
            simpleShareData.setTitle(title);

        } else {
            simpleShareData.setTitle(fragment.shareContent.title);
        }
        // Null image URL and description are replaced by empty strings on the fragment's
        // shareContent itself, so the change persists for later shares.
        if (fragment.shareContent.imageUrl == null) {
            fragment.shareContent.imageUrl = "";
        }
        simpleShareData.setPicUrl(fragment.shareContent.imageUrl);

        if (TextUtils.isEmpty(fragment.shareContent.linkUrl)) {
            simpleShareData.setUrl(fragment.getWebView().getUrl());
        } else {
            simpleShareData.setUrl(fragment.shareContent.linkUrl);
        }

        if (fragment.shareContent.description == null) {
            fragment.shareContent.description = "";
        }
        simpleShareData.setContent(fragment.shareContent.description);


        // URLs on the activities host share by activity id. The digits pulled from the URL are
        // parsed, and if parsing throws, for example on an empty string or a digit run too long
        // for an int, aid stays -1 and a failure toast replaces the panel.
        if (!TextUtils.isEmpty(simpleShareData.getUrl()) && simpleShareData.getUrl().contains(ServerUrlConfig.getInstanse().getActivitiesHost())) {
            String db = TextFormatter.extractDigits(simpleShareData.getUrl());
            int aid = -1;
            try {
                aid = Integer.valueOf(db);
            } catch (Exception e) {

            }
            if (aid < 0) {

                ToastUtil.showFailToast("活动不存在！");
            } else {
                ShareUtil.openSharePanel(fragment.getActivity(), aid, 14);
            }


        } else {
            if (fragment.getActivity() != null) {

                // Two fixed page titles get a replacement title and text before sharing; any other
                // title is shared unchanged.
                if (TextUtils.equals(simpleShareData.getTitle(), "新功能介绍")) {
                    simpleShareData.setTitle("声韵又有新花样啦");
                    simpleShareData.setContent("老司机带你5秒钟玩转声韵 ");
                }

                if (TextUtils.equals(simpleShareData.getTitle(), "特色功能介绍")) {
                    simpleShareData.setTitle("声韵特色功能等你发现");
                    simpleShareData.setContent("听友都说，这里有小惊喜，一定要告诉大家～");

                }

                fragment.sharePanelDialog = ShareUtil.showH5SharePanel(fragment.getActivity(), simpleShareData, 19);
                if (fragment.sharePanelDialog != null) {
                    // Clearing the field on dismiss lets the fragment tell whether a share panel
                    // is currently open.
                    fragment.sharePanelDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            fragment.sharePanelDialog = null;
                        }
                    });
                }
            }

        }
    }


    @Override
    public void handleMessage(Message msg) {
        // Messages arriving after the fragment can no longer update its UI are dropped, since
        // every branch below touches its title view.
        if (fragment == null || !fragment.canUpdateUi()) {
            Logger.e("MyNativeHybridHandler", "skip handleMessage fragment is not out");
            return;
        }

        boolean updated = false;

        // Flags are independent and checked in this fixed order, so one message can add several
        // items. For example, what = 0x14 adds the help item (0x4) and then the share item (0x10).
        if ((msg.what & 0x4) == 0x4) {
            final MenuItemHolder help = new MenuItemHolder(
                    "feedback",
                    "帮助与反馈", "", -1, new MenuItemHolder.OnMenuItemClickedListener() {

                @Override
                public void onClicked() {
                    try {
                        fragment.startFragment(((MainActionRouter) BundleRouter.getActionRouter("main"))
                                .getFragmentAction().newFeedBackMainFragment());
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
            });
            fragment.getCurrentTitleView().addMenuItem(help);
            updated = true;

        }

        if ((msg.what & 0x20) == 0x20) {
            fragment.getCurrentTitleView().getRightView().setVisibility(View.INVISIBLE);
            updated = true;
        }

        if ((msg.what & 0x40) == 0x40) {
            final MenuItemHolder help = new MenuItemHolder(
                    "contact",
                    "意见反馈", "", -1, new MenuItemHolder.OnMenuItemClickedListener() {
                @Override
                public void onClicked() {
                    if (fragment.getActivity() != null) {
                        try {
                            fragment.startFragment(((MainActionRouter) BundleRouter.getActionRouter("main"))
                                    .getFragmentAction().newFeedBackMainFragment());
                        } catch (Exception e22) {
                            e22.printStackTrace();
                        }
                    }
                }
            });
            fragment.getCurrentTitleView().addMenuItem(help);
            updated = true;
        }

        if ((msg.what & 0x10) == 0x10) {//分享
            MenuItemHolder shareAction = new MenuItemHolder(
                    "share",
                    "分享", "host_image_share", -1, new MenuItemHolder.OnMenuItemClickedListener() {

                @Override
                public void onClicked() {
                    if (getShareListener() != null) {
                        getShareListener().onClick(null);
                    }
                }
            });
            fragment.getCurrentTitleView().addMenuItem(shareAction);
            updated = true;

        }


        // This only marks an existing share item. For what = 0x410, the item added by the 0x10
        // branch above is found and marked in the same message. 0x400 alone marks nothing unless
        // an earlier message added the item.
        if ((msg.what & 0x400) == 0x400) {
            if (fragment.getCurrentTitleView() != null && fragment.getCurrentTitleView().findMenuItem("share") != null) {
                fragment.getCurrentTitleView().setSubtitle("share");
                updated = true;
            }

        }


        if ((msg.what & 0x200) == 0x200) {
            if (fragment.getCurrentTitleView() != null) {
                if (fragment.getCurrentTitleView().findMenuItem("share") != null){
                    fragment.getCurrentTitleView().setSubtitle("share");
                }

                // With this flag, msg.obj must be a View.OnClickListener, and it is called instead
                // of the handler's own share listener.
                final View.OnClickListener listener = (View.OnClickListener) msg.obj;
                MenuItemHolder shareAction = new MenuItemHolder(
                        "share",
                        "分享", "host_image_share", -1, new MenuItemHolder.OnMenuItemClickedListener() {
                    @Override
                    public void onClicked() {
                        listener.onClick(null);
                    }
                });
                fragment.getCurrentTitleView().addMenuItem(shareAction);
                updated = true;
            }
        }

        if ((msg.what & 0x80) == 0x80) {
            // With this flag, msg.obj must be a TitleBar.TitleAction. Its text resource is used
            // only when positive; otherwise the item text is empty.
            final TitleBar.TitleAction action = (TitleBar.TitleAction) msg.obj;
            String title = action.textRes > 0 ? fragment.getResources().getString(action.textRes) : "";
            MenuItemHolder shareAction = new MenuItemHolder(
                    action.tag,
                    title
                    , action.label, -1, new MenuItemHolder.OnMenuItemClickedListener() {
                @Override
                public void onClicked() {
                    if (action.clickListener != null) {
                        action.clickListener.onClick(null);
                    }
                }
            });
            fragment.getCurrentTitleView().addMenuItem(shareAction);
            updated = true;
        }

        // showLoading on the title bar is called only if at least one branch changed the menu or
        // title bar.
        if (updated) {
            fragment.getCurrentTitleView().showLoading();
        }
    }

    void sharePage() {
        share();
    }

    private ShareClickListener getShareListener() {
        return shareListener;
    }


}
