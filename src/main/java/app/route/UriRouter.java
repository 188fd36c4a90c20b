/*
 * Turns an incoming link or push payload into in-app navigation. Each public entry point stores
 * the raw Uri in pendingUri, parses it into a PushModel and passes it to dispatchPushModel.
 * dispatchPushModel closes any open web page, tries component links first, records the cold-start
 * type and then switches on messageType. Most branches need a MainActivity; when the host is some
 * other activity they reopen pendingUri as an ACTION_VIEW intent and return false. Pages that live
 * in separately installed bundles (main, chat, live, login) are reached through BundleRouter
 * install callbacks, which may run after dispatch has already returned. pendingUri is shared
 * mutable state, so whichever call set it last decides what a later fallback launch opens.
 */
package app.route;

import app.async.TaskScheduler;
import broadcast.LocalBroadcastHelper;
import app.callback7.ReadyListener;
import app.chat2.ChatSnackManager;
import app.child.ChildProtectManager;
import app.config.keys.ResPositionKeys;
import app.core.AccessibilityModeManager;
import app.core.CacheStore;
import app.core.ChildProtectPreview;
import app.dialog2.GlobalDialogManager;
import app.fragment2.TabFragmentManager;
import app.misc.PushTraceManager;
import app.navigation2.ItingIntentHandler;
import app.navigation2.OutsideSourceHelper;
import app.navigation2.TabStateManager;
import app.router.BundleRouter;
import app.share.RandomCounter;
import app.stats2.IntentUtil;
import app.stats2.ToastUtil;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import launch.ColdStartType;

import login.UserInfoManager;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.web.WebActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFragmentAction;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFragmentAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.ChatActionRouter;
import com.obratec.ting.android.host.manager.bundleframework.route.router.HybridViewActionRouter;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LoginActionRouter;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.model.push.PushModel;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.constant.CommonConstants;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.main.QRCodeScanFragment;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import java.util.HashMap;

/**
 * Each instance keeps the last routed Uri in a field that every entry point overwrites, and
 * nothing here synchronizes access to it.
 */
public class UriRouter {

    /**
     * Tag passed to Logger.d. Only the failure path of the live-room private chat lookup uses it.
     */
    private static final String logTag = "a";

    /**
     * Gates the "iting" XDCS events posted for types 0 and 9, 14 and 19, and by openAnchorSpace.
     * Nothing in this class sets it to true. It is package-private, so code in the same package
     * can change it.
     */
    boolean trackingEnabled = false;

    /**
     * Last Uri given to an entry point, or the signed link built by handleComponentUri.
     * launchExternalView reopens exactly this value, so every entry point assigns it before
     * dispatching. Nested dispatches (type 10 without a uid, and the type 63 redirect) overwrite
     * it.
     */
    private Uri pendingUri;

    /**
     * 获取登录bundle加载，加载完成应回调
     *
     * @param listener 加载完成回调
     */
    private void waitForLoginBundle(final ReadyListener listener) {
        // Asks BundleRouter for the login bundle and calls the listener only when the installed
        // bundle's name equals Configure.loginBundleModel's name. A null listener is tolerated. If
        // installation fails, the listener never fires and the caller's page simply does not open.
        BundleRouter.getActionByCallback("login", new BundleRouter.InstallCallback() {
            @Override
            public void onInstallSuccess(BundleModel bundleModel) {
                if (TextUtils.equals(Configure.loginBundleModel.bundleName, bundleModel.bundleName) && listener != null) {
                    listener.onReady();
                }
            }

            // Local install failures are ignored here: no toast, no retry, and the listener is not
            // called.
            @Override
            public void onLocalInstallError(Throwable throwable, BundleModel bundleModel) {
            }
        });
    }

    /**
     * Types 23 and 30 are left out of the web-fragment close in dispatchPushModel. Example:
     * messageType 30 returns true here, so an open web fragment is not closed before
     * gotoMySpacePage runs. Type 23 clears the whole fragment stack itself.
     */
    private boolean isTabResetType(int msgType) {
        return msgType == 23 || msgType == 30;
    }

    /**
     * Hands the stored pendingUri back to the system as an ACTION_VIEW intent through
     * CommonUtils.startActivitySafely. When pendingUri is null, nothing happens. The activity is
     * used only as the launch context and need not be a MainActivity, despite the parameter name.
     */
    private void launchExternalView(Activity mainActivity) {
        if (pendingUri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(pendingUri);
            CommonUtils.startActivitySafely(mainActivity, intent);
        }
    }

    /**
     * Tries to show the private chat with the given user inside the live room.
     *
     * @return true if private chat was shown in live room, false otherwise
     */
    private boolean tryShowPrivateChat(MainActivity mainActivity, long uid) {
        // A missing activity or a uid of 0 or below skips the live-room lookup. The chat route
        // then falls back to the ordinary talk view.
        if (mainActivity == null || uid <= 0) {
            return false;
        }

        // Any exception from the live router is logged and turned into false, so a failure here
        // leads to the chat fragment instead of aborting the route. This covers a null router or a
        // router that is not a LiveActionRouter.
        try {
            ILiveFunctionAction functionAction = ((LiveActionRouter)
                    BundleRouter.getActionRouter("live")).getLiveFunctionAction();
            if (functionAction != null) {
                return functionAction.showPrivateChatInLiveRoom(mainActivity, uid);
            }
        } catch (Exception e) {
            Logger.d(logTag, "showPrivateChatInLiveRoom error: " + e.getMessage());
        }

        return false;
    }

    /**
     * Used by type 63. Parses the target url as a fresh PushModel and copies msgId, isPush and
     * pushUrl from the original model, so push tracking carries over to the new model. Every other
     * field comes only from the new url. pendingUri is replaced first, so any fallback launch
     * opens the target rather than the original link. The only caller ignores the result.
     */
    private boolean redirectUri(final Activity activity, Uri uri, PushModel sourceModel) {
        pendingUri = uri;
        PushModel redirectModel = parsePushModel(uri);
        if (redirectModel != null && sourceModel != null) {
            redirectModel.msgId = sourceModel.msgId;
            redirectModel.isPush = sourceModel.isPush;
            redirectModel.pushUrl = sourceModel.pushUrl;
        }
        return dispatchPushModel(activity, redirectModel);
    }

    /**
     * Requests the child-protect preview for pushModel.id on the activity's support fragment
     * manager. No other field of the model is read.
     */
    private void showSubscribeFragment(MainActivity mainActivity, final PushModel pushModel) {
        ChildProtectPreview.INSTANCE.requestPreview(mainActivity.getSupportFragmentManager(),pushModel.id);
    }

    /**
     * Decides whether a schema string is a component link and opens it, returning true when the
     * link is consumed. Outside MainActivity, any host containing "component.xm" gets a
     * __signcheck parameter and is relaunched externally. With a MainActivity, only the exact
     * hosts "component.xm" and "component.xm.debug" are handled. A null activity, an empty string
     * or any other host returns false, and the message-type switch continues.
     */
    private boolean handleComponentUri(Activity activity, String uriString) {
        String host;
        if (activity != null && !(activity instanceof MainActivity)) {
            Uri uri;
            if (!TextUtils.isEmpty(uriString)) {
                uri = Uri.parse(uriString);
                if (uri == null) {
                    host = "";
                } else {
                    host = uri.getHost();
                }
                // This is a substring test, so "component.xm.debug" and any longer host containing
                // "component.xm" also pass here, unlike the exact matches in the MainActivity
                // branch.
                if (uri == null || TextUtils.isEmpty(host) || !host.contains("component.xm")) {
                    return false;
                }
            } else {
                return false;
            }
            // append a sign check parameter before opening the component link outside the main activity
            String encodedQuery = uri.getQuery();
            // The counter's offset is advanced before its seed is read, so every relaunch moves
            // the counter on first.
            RandomCounter.getInstance().addRandomOffset();
            int seed = RandomCounter.getInstance().getSeed();
            if (TextUtils.isEmpty(encodedQuery)) {
                if (uriString.endsWith("?")) {
                    uriString = uriString + "__signcheck=" + seed;
                } else {
                    uriString = uriString + "?__signcheck=" + seed;
                }
            } else if (uriString.endsWith("&")) {
                uriString = uriString + "__signcheck=" + seed;
            } else {
                uriString = uriString + "&__signcheck=" + seed;
            }
            // The signed string replaces pendingUri, so launchExternalView opens the signed link
            // rather than the one the caller stored.
            pendingUri = Uri.parse(uriString);
            launchExternalView(activity);
            return true;
        } else if (TextUtils.isEmpty(uriString)) {
            return false;
        } else {
            Uri uri = Uri.parse(uriString);
            // An opaque Uri (nothing after the scheme's colon starting with "//", such as
            // "mailto:x") has no host to check and is left to the message-type switch.
            if (activity == null || uri == null || uri.isOpaque()) {
                return false;
            }
            String uriHost = uri.getHost();
            if ("component.xm".equals(uriHost)) {
                if (!(activity instanceof MainActivity)) {
                    return false;
                }
                MainActivity mainActivity = (MainActivity) activity;
                try {
                    Intent intent = new Intent();
                    intent.setData(uri);
                    // The Uri is wrapped in an intent for the hybrid view fragment factory. Any
                    // failure reaching the router or building the fragment returns false, so the
                    // switch in dispatchPushModel still runs.
                    mainActivity.startFragment(((HybridViewActionRouter) BundleRouter.getActionRouter("hybridView")).getFragmentAction().newHybridViewFragment(intent));
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else if ("component.xm.debug".equals(uriHost)) {
                // The compId and downloadUrl query values are passed as they are; either may be
                // null when absent. Unlike the plain host, a failure here still returns true, so
                // debug links never reach the switch.
                try {
                    ((HybridViewActionRouter) BundleRouter.getActionRouter("hybridView")).getHybridFunctionAction().toDebugComponent(uri.getQueryParameter("compId"), uri.getQueryParameter("downloadUrl"));
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Delegates to ItingIntentHandler.buildPushModel with an empty second argument. Every entry
     * point and the type 63 redirect parse through here.
     */
    public PushModel parsePushModel(Uri uri) {
        return ItingIntentHandler.buildPushModel(uri, "");
    }

    /**
     * Plain entry point: store the Uri for the fallback, parse it, dispatch it. The result is
     * dispatchPushModel's: true when a route completed, false when the link was handed off, not
     * routed, or failed.
     */
    public boolean handleUri(Activity activity, Uri uri) {
        pendingUri = uri;
        return dispatchPushModel(activity, parsePushModel(uri));
    }
    /**
     * Same as handleUri, except that resPosition is written onto the model before dispatch. Type
     * 14 copies it into the web fragment's arguments under ResPositionKeys.resPositionKey.
     */
    public boolean handleUriWithPosition(Activity activity, Uri uri,String resPosition) {
        pendingUri = uri;
        PushModel pushModel = parsePushModel(uri);
        pushModel.resPosition = resPosition;
        return dispatchPushModel(activity, pushModel);
    }

    /**
     * Sets startByApi only when isFromApi is true. Dispatch records COLD_START_BY_API only if
     * startByIting and startByDeepLink, which are checked first, are both false.
     */
    public boolean handleUriFromApi(Activity activity, Uri uri, boolean isFromApi) {
        pendingUri = uri;
        PushModel pushModel = parsePushModel(uri);
        if (pushModel != null && isFromApi) {
            pushModel.startByApi = true;
        }
        return dispatchPushModel(activity, pushModel);
    }

    /**
     * Central router, and the order of its steps matters. It closes the web page, then tries
     * component links, which can end routing early. Next come the side effects that run for every
     * non-component link: the intention timestamp, outside-source handling and the cold-start
     * type. Last is the type switch. True means a case finished normally; several cases only queue
     * work in a bundle callback, so the page may not be shown yet.
     */
    public boolean dispatchPushModel(Activity activity, final PushModel pushModel) {
        MainActivity mainActivity;
        // messageType is read here before any check, so callers must pass a non-null model.
        Logger.d("MainActivity", "handleITing messageType " + pushModel.messageType + ", " + pushModel.recSrc + ", " + pushModel.msgId);
        // Only used as the payload of the "iting" tracking events below.
        HashMap<String, String> map = pushModel.xdcsParams;
        boolean isMainActivity = activity instanceof MainActivity;
        if (isMainActivity) {
            mainActivity = (MainActivity) activity;
        } else {
            mainActivity = null;
        }
        // Unless the model sets keepWeb, an open web fragment is closed before routing. This step
        // needs a MainActivity, and types 23 and 30 are exempt.
        if (!pushModel.keepWeb && mainActivity != null && !isTabResetType(pushModel.messageType)) {
            mainActivity.closeWebFragment(true);
        }
        // Component links are tried before anything else. When one is consumed, none of the steps
        // below run: no intention timestamp, no outside-source handling, no cold-start type.
        if (handleComponentUri(activity, pushModel.schema)) {
            return true;
        }
        // A delivery channel starting with "hm_intention_" stores the current time under
        // "key_from_hm_intention_open" in CacheStore. An empty or different channel leaves that
        // key untouched.
        if (!TextUtils.isEmpty(pushModel.deliveryChannelid) && pushModel.deliveryChannelid.startsWith("hm_intention_")) {
            CacheStore.getInstance().putLong("key_from_hm_intention_open", System.currentTimeMillis());
        }
        OutsideSourceHelper.handleOutsidePush(activity, pushModel);
        // The three start flags are checked in this order and only the first true one is recorded.
        // For example, a model with both startByIting and startByApi records COLD_START_BY_ITING.
        // With none set, the cold-start type is left unchanged.
        if (pushModel.startByIting) {
            GlobalDialogManager.Companion.getInstance().setAppColdStartType(ColdStartType.COLD_START_BY_ITING, pushModel.schema);
        } else if (pushModel.startByDeepLink) {
            GlobalDialogManager.Companion.getInstance().setAppColdStartType(ColdStartType.COLD_START_BY_DEEP_LINK, pushModel.schema);
        } else if (pushModel.startByApi) {
            GlobalDialogManager.Companion.getInstance().setAppColdStartType(ColdStartType.COLD_START_BY_API, pushModel.schema);
        }
        // Any exception thrown by a case is caught at the end of this method. The trace is
        // printed, a non-main host gets the external fallback, and the result is false.
        try {
            switch (pushModel.messageType) {
                // Types 0 and 9 open no page. On MainActivity they only post an "iting" event when
                // tracking is on. Every path through this case returns false, including the one
                // that posts.
                case 0:
                case 9:
                    if (mainActivity == null) {
                        launchExternalView(activity);
                        return false;
                    }
                    if (!trackingEnabled) {
                        return false;
                    }
                    XDCSCollectUtil.getInstance().postEvent("iting", "iting", map);
                    return false;
                // Type 10: a logged-in user with a positive uid goes to the chat route. Without a
                // uid, the router re-enters itself with a type 125 message-tab link. A logged-out
                // user gets the default login.
                case 10:
                    if (mainActivity == null) {
                        launchExternalView(activity);
                        return false;
                    }
                    if (UserInfoManager.isLoggedIn()) {
                        // secondMode is reset to 0 before both logged-in paths.
                        CommonConstants.ModeFlags.secondMode = 0;
                        if (pushModel.uid > 0) {
                            routeChatPush(pushModel, mainActivity);
                            break;
                        } else {
                            // This nested dispatch runs its own close, side-effect and cold-start
                            // steps and overwrites pendingUri. Its result is discarded, and this
                            // call still returns true.
                            handleUri(activity, Uri.parse("iting://open?msg_type=125&tab=message"));
                            break;
                        }
                    } else {
                        UserInfoManager.loginWithDefault(mainActivity);
                        break;
                    }
                // Types handled by the main bundle. routeMainPush's install callback picks the
                // page for each type; types 53 and 151 also end up there when they carry no live
                // parameters.
                case 12:
                case 16:
                case 22:
                case 31:
                case 43:
                case 45:
                case 160:
                case 252:
                case 253:
                case 254:
                case 317:
                case 352:
                    if (mainActivity == null) {
                        launchExternalView(activity);
                        return false;
                    }
                    routeMainPush(pushModel, mainActivity);
                    break;
                // Type 14 opens pushModel.url. Inside MainActivity it becomes a native hybrid
                // fragment unless inWebActivity is set; otherwise it opens in a separate
                // WebActivity. It is the only type that may post its tracking event without
                // requiring MainActivity first.
                case 14:
                    if (trackingEnabled) {
                        XDCSCollectUtil.getInstance().postEvent("iting", "iting", map);
                    }
                    if (!pushModel.inWebActivity && mainActivity != null) {
                        // The arguments bundle is created lazily. It stays null when pageStackTag
                        // and resPosition are both empty, and holds only the values that are
                        // present.
                        Bundle bundle = null;
                        if (!TextUtils.isEmpty(pushModel.pageStackTag)) {
                            bundle = new Bundle();
                            bundle.putString("pageStackTag", pushModel.pageStackTag);
                        }
                        if (!TextUtils.isEmpty(pushModel.resPosition)) {
                            if (bundle == null) {
                                bundle = new Bundle();
                            }
                            bundle.putString(ResPositionKeys.resPositionKey, pushModel.resPosition);
                        }
                        mainActivity.startFragment(new NativeHybridFragment.FragmentBuilder().setUrl(pushModel.url).setEnabled(true).setArguments(bundle).build());
                    } else {
                        // Non-main hosts also arrive here, so this type opens WebActivity directly
                        // instead of using the external fallback.
                        Intent intent = new Intent(activity, WebActivity.class);
                        intent.putExtra("extra_url", pushModel.url);
                        activity.startActivity(intent);
                        break;
                    }
                    break;
                // Type 19 builds an activity-page address from the activities host.
                case 19:
                    if (mainActivity == null) {
                        launchExternalView(activity);
                        return false;
                    }
                    if (trackingEnabled) {
                        XDCSCollectUtil.getInstance().postEvent("iting", "iting", map);
                    }
                    // Example: activityId 12 and trackId 34 give host +
                    // "activity-web/activity/12/detail/34". A trackId of 0 or below leaves out the
                    // "/detail/" segment.
                    StringBuilder sb = new StringBuilder(ServerUrlConfig.getInstanse().getActivitiesHost() + "activity-web/activity/" + pushModel.activityId);
                    if (pushModel.trackId > 0) {
                        sb.append("/detail/").append(pushModel.trackId);
                    }
                    Intent activityPageIntent = new Intent(mainActivity, WebActivity.class);
                    activityPageIntent.putExtra("extra_url", sb.toString());
                    mainActivity.startActivity(activityPageIntent);
                    break;
                // Type 21 picks a login channel from pushModel.type: "1" gives 2, "2" gives 19,
                // and any other value, including null, gives 1. Any host activity works.
                case 21:
                    if ("1".equals(pushModel.type)) {
                        UserInfoManager.loginWithChannel(activity, 2, false, pushModel.openChannel);
                        break;
                    } else if ("2".equals(pushModel.type)) {
                        UserInfoManager.loginWithChannel(activity, 19, false, pushModel.openChannel);
                        break;
                    } else {
                        UserInfoManager.loginWithChannel(activity, 1, false, pushModel.openChannel);
                        break;
                    }
                // Type 23 returns to the home tab with an empty fragment stack. It is one of the
                // two types exempt from the web-fragment close above.
                case 23:
                    if (mainActivity == null) {
                        launchExternalView(activity);
                        return false;
                    }
                    // Every managed fragment stack is cleared before the home tab is selected, so
                    // nothing opened earlier stays on top of the home page.
                    mainActivity.getManageFragment().clearAllFragmentFromStacks();
                    mainActivity.checkRadio(TabFragmentManager.homePageTabId, null);
                    break;
                // Type 28 moves the host activity's whole task to the background; no MainActivity
                // is required.
                case 28:
                    activity.moveTaskToBack(true);
                    break;
                // Type 30 hides the player and opens the my-space page with the
                // tab_mine_my_to_space flag. toSpacePoint also sets my_space_to_point and passes
                // sourceFrom.
                case 30:
                    if (mainActivity == null) {
                        launchExternalView(activity);
                        return false;
                    }
                    mainActivity.hidePlayFragment(null);
                    // When getManageFragment() returns null, no page opens, but the case still
                    // returns true.
                    if (mainActivity.getManageFragment() != null) {
                        Bundle spaceBundle = new Bundle();
                        spaceBundle.putBoolean("tab_mine_my_to_space", true);
                        if (pushModel.toSpacePoint) {
                            spaceBundle.putBoolean("my_space_to_point", true);
                            spaceBundle.putInt("tab_mine_my_to_space_from", pushModel.sourceFrom);
                        }
                        mainActivity.gotoMySpacePage(spaceBundle);
                        break;
                    }
                    break;
                // On MainActivity, type 33 does nothing and returns true; other hosts get the
                // external fallback.
                case 33:
                    if (mainActivity == null) {
                        launchExternalView(activity);
                        return false;
                    }
                    break;
                // Live-bundle types. All of them are forwarded unchanged to the live bundle's
                // handleITing through routeLivePush.
                case 52:
                case 65:
                case 96:
                case 102:
                case 137:
                case 171:
                case 173:
                case 176:
                case 181:
                case 184:
                case 194:
                case 195:
                case 197:
                case 201:
                case 203:
                case 270:
                case 292:
                case 323:
                case 329:
                case 330:
                case 338:
                case 339:
                case 340:
                case 341:
                case 344:
                case 347:
                case 354:
                case 358:
                case 359:
                case 375:
                case 377:
                case 20003:
                case 20005:
                    if (mainActivity == null) {
                        launchExternalView(activity);
                        return false;
                    }
                    routeLivePush(pushModel, mainActivity);
                    break;
                // Types 53 and 151 go to the live bundle when segmentId is positive or open_type
                // is non-zero. For example, segmentId 5 goes to live, while segmentId 0 with
                // open_type 0 goes to the main bundle's lamia child tab.
                case 53:
                case 151:
                    if (mainActivity == null) {
                        launchExternalView(activity);
                        return false;
                    }
                    if (pushModel.segmentId > 0 || pushModel.open_type != 0) {
                        routeLivePush(pushModel, mainActivity);
                        break;
                    } else {
                        routeMainPush(pushModel, mainActivity);
                        break;
                    }
                // Type 63 is a redirect: url holds another link, which is parsed and dispatched as
                // a new model. An empty url makes it a no-op that still returns true. The redirect
                // is recorded with Logger.logToSd.
                case 63:
                    Logger.logToSd("itingHandler: 63, redirect and url is " + pushModel.url + ", schema: " + pushModel.schema + ", pushUrl: " + pushModel.pushUrl);
                    if (!TextUtils.isEmpty(pushModel.url)) {
                        redirectUri(activity, Uri.parse(pushModel.url), pushModel);
                        break;
                    }
                    break;
                // Type 84 opens the login bundle's bind page, for logged-in users only, once the
                // login bundle is ready. A logged-out user gets nothing, and true is returned.
                case 84:
                    if (mainActivity == null) {
                        launchExternalView(activity);
                        return false;
                    }
                    if (UserInfoManager.isLoggedIn()) {
                        // Captured for the listener, which may run after this method has returned.
                        final MainActivity finalMainActivity = mainActivity;
                        waitForLoginBundle(new ReadyListener() {
                            @Override
                            public void onReady() {
                                BaseFragment2 bindFragment;
                                try {
                                    bindFragment = ((LoginActionRouter) BundleRouter.getActionRouter("login")).getFragmentAction().getBindFragment();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    bindFragment = null;
                                }
                                if (bindFragment != null) {
                                    finalMainActivity.startFragment(bindFragment);
                                }
                            }
                        });
                        break;
                    }
                    break;
                // Type 127 shows the child-protect reminder chosen by pushModel.from.
                case 127:
                    if (mainActivity == null) {
                        launchExternalView(activity);
                        return false;
                    }
                    ChildProtectManager.showRemindByForm(pushModel.from);
                    break;
                // Type 132 calls IntentUtil.openAppSettings from MainActivity only. Other hosts
                // get true with nothing opened and no external fallback.
                case 132:
                    if (mainActivity != null) {
                        IntentUtil.openAppSettings(mainActivity);
                        break;
                    }
                    break;
                // Types 216 and 217 open chat notification pages through routeChatPush.
                case 216:
                case 217:
                    if (mainActivity == null) {
                        launchExternalView(activity);
                        return false;
                    }
                    routeChatPush(pushModel, mainActivity);
                    break;
                // Type 256 is accepted and ignored; it returns true.
                case 256:
                    break;
                // Type 332 selects a home-page tab by pushModel.id. An empty id makes routeHomeTab
                // do nothing.
                case 332:
                    if (mainActivity == null) {
                        launchExternalView(activity);
                        return false;
                    }
                    String tabId = pushModel.id;
                    // TabStateManager is notified only when both moduleTitle and tabName are
                    // non-empty; the tab name travels in the bundle under "tabName".
                    if (!(TextUtils.isEmpty(pushModel.moduleTitle) || TextUtils.isEmpty(pushModel.tabName))) {
                        Bundle tabBundle = new Bundle();
                        tabBundle.putString("tabName", pushModel.tabName);
                        TabStateManager.getInstance().notifyTabChanged(pushModel.moduleTitle, "", pushModel.id, tabBundle);
                    }
                    routeHomeTab(tabId, mainActivity);
                    break;
                // Type 350 waits 1000 ms on the main thread, then calls finishMy on whatever
                // BaseApplication reports as the main activity at that moment, which need not be
                // the activity passed in. True is returned at once.
                case 350:
                    TaskScheduler.postMainDelayed(new Runnable() {
                        public void run() {
                            Activity lastActivity = BaseApplication.getMainActivity();
                            if (lastActivity instanceof MainActivity) {
                                ((MainActivity) lastActivity).finishMy();
                            }
                        }
                    }, 1000);
                    break;
                // Type 386 requests the child-protect preview for pushModel.id.
                case 386:
                    showSubscribeFragment(mainActivity,pushModel);
                    break;
                // Type 403 switches on accessibility mode through AccessibilityModeManager.
                case 403:
                    if (mainActivity == null) {
                        launchExternalView(activity);
                        return false;
                    }
                    AccessibilityModeManager manager = AccessibilityModeManager.INSTANCE;
                    // When the mode is not supported, a toast is shown and true is returned
                    // without a trace. On success, a trace with meta id 58792, service id "others"
                    // and the model's fromSource is recorded after enterWithCheck.
                    if (!manager.isSupported()) {
                        ToastUtil.showToast("本版本不支持无障碍模式");
                        return true;
                    }
                    manager.enterWithCheck(true);
                    new ZalviDorManager.TraceBuilder()
                            .setMetaId(58792)
                            .setServiceId("others")
                            .put("from", pushModel.fromSource)
                            .createTrace();
                    break;
                // Type 409 starts the QR scan fragment.
                case 409:
                    openQrScan(pushModel, mainActivity);
                    break;
                // Type 516 needs no activity. It sends userContactId as a local broadcast on the
                // "intent_filter_action_select_address" action, to whichever receiver is
                // registered for it.
                case 516:
                    Intent addressIntent = new Intent("intent_filter_action_select_address");
                    addressIntent.putExtra("intent_key_address_user_contact_id", pushModel.userContactId);
                    LocalBroadcastHelper.getInstance(BaseApplication.getMyApplicationContext()).sendBroadcast(addressIntent);
                    break;
                // Type 20001 opens the main bundle's deal-record page. A failure is printed and
                // the case still returns true.
                case 20001:
                    if (mainActivity == null) {
                        launchExternalView(activity);
                        return false;
                    }
                    try {
                        mainActivity.startFragment(((MainActionRouter) BundleRouter.getActionRouter("main")).getFragmentAction().newDealRecordFragment());
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                // Type 20002 switches to the chat tab for logged-in users; everyone else gets the
                // default login.
                case 20002:
                    if (mainActivity == null) {
                        launchExternalView(activity);
                        return false;
                    }
                    if (UserInfoManager.isLoggedIn()) {
                        mainActivity.gotoChatTab(null);
                        break;
                    } else {
                        UserInfoManager.loginWithDefault(mainActivity);
                        break;
                    }
                // Type 20004: for a logged-in user, once the login bundle is ready, it builds the
                // authorized-login page from pushModel.authToken. The page is shown only if the
                // host is a MainActivity. A logged-out user gets the default login from any host.
                case 20004:
                    if (UserInfoManager.isLoggedIn()) {
                        waitForLoginBundle(new ReadyListener() {
                            @Override
                            public void onReady() {
                                try {
                                    BaseFragment2 loginFragment = ((LoginActionRouter) BundleRouter.getActionRouter("login")).getFragmentAction().getAuthorizedLoginFragment(pushModel.authToken);
                                    if (activity instanceof MainActivity) {
                                        ((MainActivity) activity).startFragment(loginFragment);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        break;
                    } else {
                        UserInfoManager.loginWithDefault(activity);
                        break;
                    }
                // Unknown types fall back to opening url in WebActivity. Without a url, the user
                // sees a toast asking them to upgrade the app, and true is still returned.
                default:
                    if (!TextUtils.isEmpty(pushModel.url)) {
                        Intent webIntent = new Intent(activity, WebActivity.class);
                        webIntent.putExtra("extra_url", pushModel.url);
                        activity.startActivity(webIntent);
                        break;
                    } else {
                        ToastUtil.showToast("发现新功能哦，请升级App");
                        break;
                    }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Only non-main hosts get the fallback launch here. A MainActivity host just gets
            // false.
            if (mainActivity == null) {
                launchExternalView(activity);
            }
            return false;
        }
    }

    /**
     * Loads the main bundle, then maps messageType to a page inside the install callback. Bundles
     * whose name differs from Configure.mainBundleModel's are ignored, as are types not listed.
     * The helpers sit inside the anonymous callback so they share the captured pushModel and
     * activity. A null model or activity does nothing.
     */
    private void routeMainPush(final PushModel pushModel, final MainActivity activity) {
        if (pushModel != null && activity != null) {
            BundleRouter.getActionByCallback("main", new BundleRouter.InstallCallback() {
                public void onInstallSuccess(BundleModel bundleModel) {
                    if (TextUtils.equals(Configure.mainBundleModel.bundleName, bundleModel.bundleName)) {
                        switch (pushModel.messageType) {
                            case 12:
                                openAnchorSpace();
                                return;
                            case 16:
                                openMyAttention(pushModel);
                                return;
                            case 22:
                                openSmsCodeFragment();
                                return;
                            case 31:
                                openManageCenter();
                                return;
                            case 43:
                            case 317:
                                openMyDetail();
                                return;
                            case 45:
                                openRechargeDiamond();
                                return;
                            case 352:
                                openChangeAccount();
                                return;
                            case 252:
                                openModifyPwd();
                                return;
                            case 253:
                                openChildProtectForgetPwd();
                                return;
                            case 254:
                                openDownloadCache();
                                return;
                            case 160:
                                openConcernTab(pushModel);
                                return;
                            case 53:
                            case 151:
                                openLamiaTab(pushModel);
                                return;
                            default:
                                return;
                        }
                    }
                }

                // Install errors are dropped silently, and the requested page just does not
                // appear.
                public void onLocalInstallError(Throwable th, BundleModel bundleModel) {
                }

                // Chains a second bundle wait: once the main bundle is ready, it waits for the
                // login bundle, then starts the SMS-code fragment built with (false, 3).
                private void openSmsCodeFragment() {
                    UriRouter.this.waitForLoginBundle(new ReadyListener() {
                        public void onReady() {
                            try {
                                Fragment newGetAndVerifySmsCodeFragment = ((LoginActionRouter) BundleRouter.getActionRouter("login")).getFragmentAction().newGetAndVerifySmsCodeFragment(false, 3);
                                activity.startFragment(newGetAndVerifySmsCodeFragment);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                // Opens a user's anchor space and posts the "iting" event first when tracking is
                // on.
                private void openAnchorSpace() {
                    if (UriRouter.this.trackingEnabled) {
                        XDCSCollectUtil.getInstance().postEvent("iting", "iting", pushModel.xdcsParams);
                    }
                    long contactsId = pushModel.uid;
                    // When the push carries no uid, the uid from UserInfoManager.getUid2() is
                    // used. For example, uid 0 with 42 from getUid2 opens user 42's space. When
                    // both are 0, the "user not found" toast is shown instead.
                    if (contactsId == 0) {
                        contactsId = UserInfoManager.getUid2();
                    }
                    if (contactsId == 0) {
                        ToastUtil.showToast("未找到用户，请重试");
                    } else {
                        BaseFragment baseFragment = null;
                        try {
                            MainActionRouter mainActionRouter = (MainActionRouter) BundleRouter.getActionRouter("main");
                            if (mainActionRouter != null) {
                                // A null router or a failed build leaves baseFragment null, and
                                // then nothing is started. videoPrior is passed through as it is.
                                baseFragment = mainActionRouter.getFragmentAction().newAnchorSpaceFragment(contactsId, pushModel.videoPrior);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (baseFragment != null) {
                            activity.startFragment(baseFragment);
                        }
                    }
                }

                // Requires login. Otherwise the default login starts and no page opens.
                private void openMyDetail() {
                    if (!UserInfoManager.isLoggedIn()) {
                        UserInfoManager.loginWithDefault(activity);
                        return;
                    }
                    BaseFragment baseFragment = null;
                    try {
                        baseFragment = ((MainActionRouter) BundleRouter.getActionRouter("main")).getFragmentAction().newMyDetailFragment();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (baseFragment != null) {
                        activity.startFragment(baseFragment);
                    }
                }

                // Requires login, resets firstMode to 0, and switches to the my-space tab unless
                // keepPage is set. The uid argument is always the current user's, taken from
                // getUid2.
                private void openMyAttention(PushModel pushModel) {
                    int attentionType;
                    if (!UserInfoManager.isLoggedIn()) {
                        UserInfoManager.loginWithDefault(activity);
                        return;
                    }
                    CommonConstants.ModeFlags.firstMode = 0;
                    if (!pushModel.keepPage) {
                        activity.checkRadio(TabFragmentManager.myspaceTabId, null);
                    }
                    int index = 1;
                    Bundle bundle = new Bundle();
                    try {
                        // The tab string sets both the fragment index and the "type" argument. "2"
                        // gives index 2 and type 2; any other number n gives index n and type 1. A
                        // non-numeric or null string throws, leaving index 1 and type 1.
                        index = Integer.parseInt(pushModel.tab);
                        if (index != 2) {
                            attentionType = 1;
                        } else {
                            attentionType = 2;
                        }
                        bundle.putInt("type", attentionType);
                    } catch (Exception e) {
                        e.printStackTrace();
                        bundle.putInt("type", 1);
                    }
                    bundle.putLong("uid", UserInfoManager.getUid2());
                    Fragment fragment = null;
                    try {
                        fragment = ((ILiveAppFragmentAction) ((LiveActionRouter) BundleRouter.getActionRouter("live")).getFragmentAction()).newMyAttentionFragment(index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (fragment != null) {
                        fragment.setArguments(bundle);
                        activity.startFragment(fragment);
                    }
                }

                // Clears managed fragments and hides the player before choosing the concern child
                // tab.
                private void openConcernTab(PushModel pushModel) {
                    activity.clearAllFragmentFromManageFragment();
                    activity.hidePlayFragment(null);
                    // When no tab manager exists or home is not the current tab, home is selected
                    // with intent_child_tab "concern" and play_source in the checkRadio bundle.
                    // When home is already showing, the current fragment's arguments are updated
                    // and the child tab is switched directly.
                    if (activity.getTabFragmentManager() == null || activity.getTabFragmentManager().getCurrentTabId() != TabFragmentManager.homePageTabId) {
                        Bundle bundle = new Bundle();
                        bundle.putString("intent_child_tab", "concern");
                        if (pushModel != null) {
                            bundle.putInt("play_source", pushModel.playSource);
                        }
                        activity.checkRadio(TabFragmentManager.homePageTabId, bundle);
                        return;
                    }
                    try {
                        activity.showFragmentInMainFragment(TabFragmentManager.homePageTabId, null);
                        IMainFragmentAction fragmentAction = ((MainActionRouter) BundleRouter.getActionRouter("main")).getFragmentAction();
                        Fragment currentFragment = activity.getTabFragmentManager().getCurrentFragment();
                        // play_source is merged into the existing arguments rather than replacing
                        // them; a fragment without arguments gets a new bundle.
                        if (!(pushModel == null || currentFragment == null)) {
                            Bundle arguments = currentFragment.getArguments();
                            if (arguments == null) {
                                arguments = new Bundle();
                            }
                            arguments.putInt("play_source", pushModel.playSource);
                            currentFragment.setArguments(arguments);
                        }
                        if (fragmentAction != null) {
                            fragmentAction.switchChildTabInFindingFragment(currentFragment, "concern");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Same steps as openConcernTab, but with child tab "lamia". segmentId is also
                // passed as live_home_page_selected_category_id on both the tab-switch path and
                // the already-on-home path.
                private void openLamiaTab(PushModel pushModel) {
                    activity.clearAllFragmentFromManageFragment();
                    activity.hidePlayFragment(null);
                    if (activity.getTabFragmentManager() == null || activity.getTabFragmentManager().getCurrentTabId() != TabFragmentManager.homePageTabId) {
                        Bundle bundle = new Bundle();
                        bundle.putString("intent_child_tab", "lamia");
                        if (pushModel != null) {
                            bundle.putInt("play_source", pushModel.playSource);
                            bundle.putInt("live_home_page_selected_category_id", pushModel.segmentId);
                        }
                        activity.checkRadio(TabFragmentManager.homePageTabId, bundle);
                        return;
                    }
                    try {
                        activity.showFragmentInMainFragment(TabFragmentManager.homePageTabId, null);
                        IMainFragmentAction fragmentAction = ((MainActionRouter) BundleRouter.getActionRouter("main")).getFragmentAction();
                        Fragment currentFragment = activity.getTabFragmentManager().getCurrentFragment();
                        if (!(pushModel == null || currentFragment == null)) {
                            Bundle arguments = currentFragment.getArguments();
                            if (arguments == null) {
                                arguments = new Bundle();
                            }
                            arguments.putInt("live_home_page_selected_category_id", pushModel.segmentId);
                            arguments.putInt("play_source", pushModel.playSource);
                            currentFragment.setArguments(arguments);
                        }
                        if (fragmentAction != null) {
                            fragmentAction.switchChildTabInFindingFragment(currentFragment, "lamia");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Switches to the my-space tab first, then pushes the manage-center fragment on
                // top if it could be built.
                private void openManageCenter() {
                    activity.checkRadio(TabFragmentManager.myspaceTabId, null);
                    BaseFragment baseFragment = null;
                    try {
                        baseFragment = ((MainActionRouter) BundleRouter.getActionRouter("main")).getFragmentAction().newManageCenterFragment();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (baseFragment != null) {
                        activity.startFragment(baseFragment);
                    }
                }

                // Waits for the login bundle, then opens its modify-password page. A failure is
                // only printed.
                private void openModifyPwd() {
                    UriRouter.this.waitForLoginBundle(new ReadyListener() {
                        public void onReady() {
                            try {
                                activity.startFragment(((LoginActionRouter) BundleRouter.getActionRouter("login")).getFragmentAction().newModifyPwdFragment());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                // Requires login, then opens the recharge page with 7801 and pushModel.amount.
                private void openRechargeDiamond() {
                    if (!UserInfoManager.isLoggedIn()) {
                        UserInfoManager.loginWithDefault(activity);
                        return;
                    }
                    try {
                        if (pushModel.productType == 1) {
                            activity.startFragment(((MainActionRouter) BundleRouter.getActionRouter("main")).getFragmentAction().newRechargeDiamondFragment(7801, pushModel.amount));
                        } else {
                            activity.startFragment(((MainActionRouter) BundleRouter.getActionRouter("main")).getFragmentAction().newRechargeDiamondFragment(7801, pushModel.amount));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Refuses with a toast when child protection is both bound and open. A logged-out
                // user gets the default login. Otherwise the login bundle is loaded and its
                // change-account fragment is started.
                private void openChangeAccount() {
                    if (activity == null) {
                        launchExternalView(activity);
                        return;
                    }
                    try {
                        if (ChildProtectManager.isChildBound(activity) && ChildProtectManager.isOpen(activity)) {
                            ToastUtil.showToast("此设备已开启未成年人模式，无法切换账号");
                        } else if (!UserInfoManager.isLoggedIn()) {
                            UserInfoManager.loginWithDefault(activity);
                        } else {
                            // Unlike waitForLoginBundle, this callback does not compare the bundle
                            // name before using the login router.
                            BundleRouter.getActionByCallback("login", new BundleRouter.InstallCallback() {
                                public void onInstallSuccess(BundleModel bundleModel) {
                                    BaseFragment2 changeAccountFragment = null;
                                    try {
                                        changeAccountFragment = ((LoginActionRouter) BundleRouter.getActionRouter("login")).getFragmentAction().getChangeAccountFragment();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    activity.startFragment(changeAccountFragment);
                                }

                                public void onLocalInstallError(Throwable th, BundleModel bundleModel) {
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Opens the main bundle's child-protect forgot-password page; a failure is only
                // printed.
                private void openChildProtectForgetPwd() {
                    try {
                        activity.startFragment(((MainActionRouter) BundleRouter.getActionRouter("main")).getFragmentAction().newChildProtectForgetPwdFragment());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Opens the main bundle's download-cache page; a failure is only printed.
                private void openDownloadCache() {
                    try {
                        activity.startFragment(((MainActionRouter) BundleRouter.getActionRouter("main")).getFragmentAction().newDownloadCacheFragment());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Starts a new QRCodeScanFragment on the given activity.
     */
    private void openQrScan(PushModel pushModel, MainActivity activity) {
        activity.startFragment(new QRCodeScanFragment());
    }

    /**
     * Loads the chat bundle, passing getActionByCallback the extra arguments true and 1
     * (routeLivePush passes the same). The install callback then opens a page by type and ignores
     * bundles whose name differs from Configure.chatBundleModel's. A null model or activity does
     * nothing.
     */
    private void routeChatPush(final PushModel pushModel, final MainActivity activity) {
        if (pushModel != null && activity != null) {
            BundleRouter.getActionByCallback("chat", new BundleRouter.InstallCallback() {
                public void onInstallSuccess(BundleModel bundleModel) {
                    if (TextUtils.equals(Configure.chatBundleModel.bundleName, bundleModel.bundleName)) {
                        switch (pushModel.messageType) {
                            case 10:
                                // With no uid, the fid 2001 page opens. With a uid, the talk view
                                // opens only when that uid is not already active in
                                // ChatSnackManager and the live room could not show a private chat
                                // with it.
                                if (pushModel.uid <= 0) {
                                    try {
                                        Fragment fragment = ((ChatActionRouter) BundleRouter.getActionRouter("chat")).getFragmentAction().newFragmentByFid(2001);
                                        if (fragment != null) {
                                            activity.startFragment(fragment);
                                            return;
                                        }
                                        return;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                } else {
                                    // Example: if uid 7 is already active in ChatSnackManager,
                                    // neither the live room nor the talk view is tried, and
                                    // nothing opens.
                                    if (!ChatSnackManager.instance.isActiveUid(pushModel.uid) && !UriRouter.this.tryShowPrivateChat(activity, pushModel.uid)) {
                                        try {
                                            BaseFragment newTalkViewFragment = ((ChatActionRouter) BundleRouter.getActionRouter("chat")).getFragmentAction().newTalkViewFragment(pushModel.uid, "", "");
                                            if (newTalkViewFragment != null) {
                                                activity.startFragment(newTalkViewFragment);
                                            }
                                            return;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            return;
                                        }
                                    } else {
                                        return;
                                    }
                                }
                            case 216:
                                try {
                                    // Type 216 opens the fid 2014 page with no arguments.
                                    Fragment fragment = ((ChatActionRouter) BundleRouter.getActionRouter("chat")).getFragmentAction().newFragmentByFid(2014);
                                    if (fragment != null) {
                                        activity.startFragment(fragment);
                                        return;
                                    }
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }
                            case 217:
                                try {
                                    Fragment fragment = ((ChatActionRouter) BundleRouter.getActionRouter("chat")).getFragmentAction().newFragmentByFid(2013);
                                    if (fragment != null) {
                                        Bundle bundle = new Bundle();
                                        // The type string is trimmed and parsed, so " 3 " gives 3.
                                        // A non-numeric or null type throws; the exception is
                                        // printed and the fragment is not started.
                                        bundle.putInt("chat_newscenter_notify_type", Integer.parseInt(pushModel.type.trim()));
                                        fragment.setArguments(bundle);
                                        activity.startFragment(fragment);
                                        return;
                                    }
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }
                            default:
                                return;
                        }
                    }
                }

                // Install errors are ignored, and no chat page opens.
                public void onLocalInstallError(Throwable th, BundleModel bundleModel) {
                }
            }, true, 1);
        }
    }

    /**
     * Needs a non-empty id. Clears managed fragments and hides the player. When home is not the
     * current tab, home is selected with select_home_page_tab_id in the bundle. Otherwise home is
     * shown in the main fragment and the tab is switched by id.
     */
    private void routeHomeTab(String id, MainActivity activity) {
        if (!TextUtils.isEmpty(id) && activity != null) {
            activity.clearAllFragmentFromManageFragment();
            activity.hidePlayFragment(null);
            if (activity.getTabFragmentManager() == null || activity.getTabFragmentManager().getCurrentTabId() != TabFragmentManager.homePageTabId) {
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(id)) {
                    bundle.putString("select_home_page_tab_id", id);
                }
                activity.checkRadio(TabFragmentManager.homePageTabId, bundle);
                return;
            }
            try {
                activity.showFragmentInMainFragment(TabFragmentManager.homePageTabId, null);
                MainActionRouter mainActionRouter = (MainActionRouter) BundleRouter.getActionRouter("main");
                IMainFragmentAction fragmentAction = mainActionRouter.getFragmentAction();
                Fragment currentFragment = activity.getTabFragmentManager().getCurrentFragment();
                // When the main bundle offers no fragment action, the id is written into the
                // current fragment's arguments under select_home_page_tab_id instead of switching
                // the tab directly.
                if (fragmentAction != null) {
                    fragmentAction.switchTabWithId(currentFragment, id);
                } else if (currentFragment != null) {
                    Bundle arguments = currentFragment.getArguments();
                    if (arguments == null) {
                        arguments = new Bundle();
                    }
                    arguments.putString("select_home_page_tab_id", id);
                    currentFragment.setArguments(arguments);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards the whole model and the activity to the live bundle's handleITing once the bundle
     * is installed. A null model or activity does nothing.
     */
    private void routeLivePush(final PushModel pushModel, final MainActivity activity) {
        if (pushModel != null && activity != null) {
            // Push-originated models record landing step "2" before the bundle request and step
            // "3" once the matching bundle is installed.
            if (pushModel.isPush) {
                PushTraceManager.Companion.getInstance().traceViaLanding("2", "before install live bundle");
            }
            BundleRouter.getActionByCallback("live", new BundleRouter.InstallCallback() {
                public void onInstallSuccess(BundleModel bundleModel) {
                    // A bundle whose name differs from Configure.liveBundleModel's is ignored,
                    // with no step "3" trace and no routing.
                    if (TextUtils.equals(Configure.liveBundleModel.bundleName, bundleModel.bundleName)) {
                        if (pushModel.isPush) {
                            PushTraceManager.Companion.getInstance().traceViaLanding("3", "after install live bundle");
                        }
                        try {
                            ((LiveActionRouter) BundleRouter.getActionRouter("live")).getLiveFunctionAction().handleITing(pushModel, activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                public void onLocalInstallError(Throwable th, BundleModel bundleModel) {
                    // Unlike the other bundle routes, a live install failure shows a failure toast
                    // and, for pushes, records an error trace.
                    ToastUtil.showFailToast("直播模块安装失败，请稍后重试");
                    if (pushModel.isPush) {
                        PushTraceManager.Companion.getInstance().traceError("Live bundle LocalInstallError");
                    }
                }
            }, true, 1);
        }
    }
}
