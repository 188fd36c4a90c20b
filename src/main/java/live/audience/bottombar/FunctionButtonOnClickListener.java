/*
 * Handles clicks on a bottom-bar function button and dispatches on its customize key. It first
 * dismisses bottom tips and traces the click. It then either clears the gift button's own red
 * point or passes the button's server red point to requestButtonAction. After that it handles the
 * GIFT, MORE, MH, SHARE and TG keys, and otherwise opens the button's URL. The gift panel opens
 * through a post to the main thread, which is delayed when the play mode had to change first.
 */
package live.audience.bottombar;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.obratec.ting.android.live.common.lib.gift.panel.RoomRedPointManager;
import com.obratec.ting.android.live.host.data.FunctionButton;
import com.obratec.ting.android.xmutil.Logger;

import app.async.TaskScheduler;
import app.mediapath.GameIconHelper;
import app.ui.util.ViewUtils;

import login.UserInfoManager;

class FunctionButtonOnClickListener implements View.OnClickListener {
    final BottomBarComponent component;
    final FunctionButton mFunctionButton;
    final ImageView mIconView;

    FunctionButtonOnClickListener(BottomBarComponent component, FunctionButton functionButton, ImageView icon) {
        this.component = component;
        this.mFunctionButton = functionButton;
        this.mIconView = icon;
    }

    @Override
    public void onClick(View v) {
        Logger.i("tips-pop", "initBottomButtons-dismissBottomTips");
        component.dismissBottomTips();
        component.traceItemClick(33389, mFunctionButton.getName());
        // This is true only when the gift red point was cleared here, and it skips the generic
        // red-point request below for the same click.
        boolean checkRedPointFlag = false;
        //礼物按钮的处理
        if ("GIFT".equalsIgnoreCase(mFunctionButton.getCustomizeKey())) {
            if (BottomBarComponent.getGiftRedPointShown(component)) {
                BottomBarComponent.setGiftRedPointShown(component,false);
                // The cleared state is saved for both the backpack red point and the red point for
                // this room and biz type.
                RoomRedPointManager.saveRoomBottomMenuPackSackBagRedPoint(1, false);
                RoomRedPointManager.saveRoomBottomMenuSilkBagRedPoint(component.getRoomBizType(), component.getRoomId(), false);
                ViewUtils.setVisibilityAll(View.INVISIBLE, BottomBarComponent.getGiftButtonView(component));
                checkRedPointFlag = true;
            }
        }

        // Any other button that has a red point asks the component to act on it.
        if (!checkRedPointFlag && mFunctionButton.getRedPoint()) {
            BottomBarComponent.requestButtonAction(component,mFunctionButton);
        }

        String key = mFunctionButton.getCustomizeKey();
        //判断关键词，此处用于判断非常规跳转的按钮
        if (!TextUtils.isEmpty(key)) {
            if (key.equalsIgnoreCase("GIFT")) {//点击礼物按钮
                BottomBarComponent.removePkGiftGuide(component);
                boolean needDelay = false;
                // When portrait isn't allowed, the presenter switches to play mode 1 and the panel
                // is shown 500 ms later; otherwise the delay is 0 and the panel still waits for
                // the next main-thread turn.
                if (!component.isPortraitAllowed()) {
                    if (BottomBarComponent.getPresenter(component) != null) {
                        BottomBarComponent.getPresenter(component).setPlayMode(1);
                        needDelay = true;
                    }
                }
                TaskScheduler.postMainDelayed(new ScrollToTopRunnable(), needDelay ? 500L : 0L);
            } else if (key.equalsIgnoreCase("MORE")) {//点击更多按钮
                if (BottomBarComponent.getPresenter(component) != null) {
                    BottomBarComponent.getPresenter(component).showMoreMenu();

                }
                // Opening the more menu also passes the button's icon URL to
                // GameIconHelper.showGameIconCounted along with the icon view.
                GameIconHelper.showGameIconCounted(mIconView, mFunctionButton.getIconUrl());
            } else if (!TextUtils.isEmpty(mFunctionButton.getCustomizeKey())
                    && mFunctionButton.getCustomizeKey().equalsIgnoreCase("MH")) {
                // MH needs a logged-in user. With a URL, the friend page is opened and then the
                // button action; without one, the friend dialog is shown and its view is traced.
                if (UserInfoManager.isLoggedIn()) {
                    if (!TextUtils.isEmpty(mFunctionButton.getUrl())) {
                        if (BottomBarComponent.getPresenter(component) != null) {
                            BottomBarComponent.getPresenter(component).onFriendPageOpen();
                        }
                        BottomBarComponent.openButtonAction(component,mFunctionButton);
                    } else {
                        if (BottomBarComponent.getPresenter(component) != null) {
                            BottomBarComponent.getPresenter(component).showFriendDialog();
                        }
                        component.traceDialogView(33403);
                    }
                } else {
                    // When the user is not logged in, login starts instead and the button does
                    // nothing more.
                    UserInfoManager.loginWithType(BottomBarComponent.getContext(component),19);
                }
            } else if (key.equalsIgnoreCase("SHARE")) {//点击分享按钮
                if (BottomBarComponent.getPresenter(component) != null) {
                    BottomBarComponent.getPresenter(component).share();
                }
            } else if (key.equalsIgnoreCase("TG")) {
                // TG needs a login in the same way as MH, but it always opens the button action.
                if (UserInfoManager.isLoggedIn()) {
                    BottomBarComponent.openButtonAction(component,mFunctionButton);
                } else {
                    UserInfoManager.loginWithType(BottomBarComponent.getContext(component),19);
                }
            } else if (!TextUtils.isEmpty(mFunctionButton.getUrl())) {
                BottomBarComponent.openButtonAction(component,mFunctionButton);
            }
        } else if (!TextUtils.isEmpty(mFunctionButton.getUrl())) {
            BottomBarComponent.openButtonAction(component,mFunctionButton);
        }
    }

    /**
     * Asks the presenter, if there is one when it runs, to show the gift panel with 0 as its
     * argument.
     */
    class ScrollToTopRunnable implements Runnable {
        @Override
        public void run() {
            if (BottomBarComponent.getPresenter(component) != null) {
                BottomBarComponent.getPresenter(component).showGiftPanel(0L);
            }
        }
    }
}
