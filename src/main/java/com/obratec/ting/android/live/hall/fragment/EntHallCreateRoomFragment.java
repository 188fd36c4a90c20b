/*
 * Lets a user create a new hall room or edit an existing one, gathering a cover image, room name,
 * gender and rule text before sending them to the server. On attach, arguments decide the mode
 * (create or update) and the room id; initUi binds the views, and in update mode loadData fetches
 * the room detail to prefill the fields. The fields coverUrl, roomName, gender and roomRule are
 * the shared state: the detail load, the child editor fragments (which report back through
 * dispatch), the gender dialog and the cover upload all write them. The submit button reads the
 * same fields to build the create or update request. A chosen cover is cropped to 640x640,
 * compressed and uploaded, and only the returned remote URL is kept.
 */
package com.obratec.ting.android.live.hall.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.dialog.MenuDialog;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.util.common.CropOptions;
import com.obratec.ting.android.host.util.common.ImageCropUtil;
import com.obratec.ting.android.host.view.SmallProgressDialog;
import com.obratec.ting.android.live.common.lib.manager.LiveUploadManager;
import com.obratec.ting.android.live.common.lib.utils.ViewUtilsKt;
import com.obratec.ting.android.live.hall.R;
import com.obratec.ting.android.live.hall.data.CommonRequestForLiveEnt;
import com.obratec.ting.android.live.hall.entity.EntRoomAlbumTitle;
import com.obratec.ting.android.live.hall.entity.MyRoomModel;
import com.obratec.ting.android.live.hall.entity.PgcRoomDetail;
import com.obratec.ting.android.xmutil.Logger;

import app.async.TaskScheduler;
import app.chat.message.ReflectiveDispatcher;
import app.gender.GenderSelectDialog;
import app.ui.util.ViewUtils;
import app.callback7.ReadyListener;
import app.playback.LivePlayHelper;
import callback.ResultCallback;
import app.resources7.LiveViewIds;
import upload.config.BusinessType;
import app.stats2.ClickDebouncer;
import app.stats2.ImageCompressor;
import app.stats2.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EntHallCreateRoomFragment extends BaseFragment2 implements View.OnClickListener, ReflectiveDispatcher {
    /**
     * Values for mode. Any other value, including the default 0 when no arguments were given,
     * makes refreshTitleAndButton close the page.
     */
    private static final int CREATE_ROOM = 1;
    private static final int UPDATE_ROOM = 2;

    private MenuDialog menuDialog;
    private RoundImageView coverImage;
    private RelativeLayout coverLayout;
    private TextView coverTag;
    private TextView coverChangeHint;
    private TextView roomNameText;
    private RelativeLayout roomNameLayout;
    private TextView genderText;
    private RelativeLayout genderLayout;
    private RelativeLayout ruleLayout;
    private TextView ruleText;
    private TextView createRoomButton;

    /**
     * Read in readArguments; stays 0 if the fragment has no argument bundle.
     */
    private int mode = 0;
    /**
     * Starts at -1 and becomes 0 when the argument is absent. Update requests need a value above
     * 0, which readArguments and checkRoomInfo both check.
     */
    private long roomId = -1L;
    /**
     * Holds the remote cover URL returned by the upload, never the local file path. It is reset to
     * empty when an upload starts or fails, so validateCreateInput blocks submission until an
     * upload succeeds.
     */
    private String coverUrl;
    private String roomName;
    /**
     * -1 means not chosen. applyGender stores 1 or 2, and the room detail may supply its own
     * value.
     */
    private int gender = -1;
    private String roomRule;
    /**
     * Path of the cropped image on disk. deleteLocalCover removes it after any upload outcome and
     * on back press.
     */
    private String localCoverPath;
    private SmallProgressDialog loadingDialog;
    /**
     * Keeps loadRoomDetail from starting a second request while one is in flight.
     */
    private boolean loadingRoomDetail = false;
    protected List<EntRoomAlbumTitle> albumTitles;
    protected View albumRuleView;
    /**
     * Set by the album description picker. updateRoom sends it only while its selected flag is
     * true.
     */
    protected EntRoomAlbumTitle selectedAlbumTitle;
    protected TextView albumDescText;

    public EntHallCreateRoomFragment() {
        super(true, null);
    }

    /**
     * 检查房间是否具备 更新房间信息的条件
     */
    private boolean checkRoomInfo() {
        // Rejects both the -1 initial value and the 0 that readArguments stores when the id
        // argument is missing.
        if (roomId <= 0) {
            ToastUtil.showFailToast("没有获取到房间信息，请退出重试");
            return false;
        }
        // Catches both the unset -1 and a 0 gender loaded from the room detail.
        if (gender <= 0) {
            ToastUtil.showFailToast("请选择房间性别");
            return false;
        }

        return true;
    }

    /**
     * 打开相册 相机 权限
     */
    private void requestImagePermission() {
        // The callbacks may arrive after the page has gone away, so onGranted checks canUpdateUi
        // before showing the menu.
        checkImagePermission(new IMainFunctionAction.PermissionCallback() {
            @Override
            public void onGranted() {
                if (!canUpdateUi()) {
                    return;
                }

                showCoverMenu();
            }

            @Override
            public void onDenied(Map<String, Integer> map) {
                ToastUtil.showFailToast(com.obratec.ting.android.host.R.string.host_deny_perm_read_sdcard);
            }
        });
    }

    /**
     * 返回 true 表示有必填项未填写
     */
    private boolean validateCreateInput() {
        // Checks run in a fixed order and stop at the first gap, so only one toast shows. For
        // example, with both cover and name missing, only the cover prompt appears.
        if (TextUtils.isEmpty(coverUrl)) {
            ToastUtil.showFailToast("请选择上传封面");
            return true;
        }
        if (TextUtils.isEmpty(roomName)) {
            ToastUtil.showFailToast("请填写房间名称");
            return true;
        }
        if (TextUtils.isEmpty(roomRule)) {
            ToastUtil.showFailToast("请填写房间玩法");
            return true;
        }
        return false;
    }

    /**
     * 创建房间
     * param coverUrl 封面 用户选择照片会自动上传将地址存入coverUrl
     * title 房间名称
     * gender 性别 1表示男性,2表示女性
     * ruleInfo 玩法介绍
     */
    private void createRoom() {
        Map<String, String> params = new HashMap<>();
        String name = roomName;
        // Missing values are sent as empty strings, so the key is always present.
        params.put("title", name != null ? name : "");
        // Gender is left out when not chosen (still -1); updateRoom, by contrast, adds it
        // unconditionally.
        if (gender >= 1) {
            params.put("gender", gender + "");
        }

        String img = coverUrl;
        params.put("coverUrl", img != null ? img : "");

        String rule = roomRule;
        params.put("ruleInfo", rule != null ? rule : "");

        // Both callbacks below return the page to OK, so the loading state does not stick after
        // success or error.
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING);

        CommonRequestForLiveEnt.createEntHallRoom(params, new ResultCallback<MyRoomModel.RoomModel>() {
            @Override
            public void onSuccess(@Nullable MyRoomModel.RoomModel result) {
                onPageLoadingCompleted(BaseFragment.PageState2.OK);
                // A null result leaves the page open with no toast, even though the request
                // reported success.
                if (result == null) {
                    return;
                }
                // Opens the newly created room by the id the server returned, then closes this
                // form.
                LivePlayHelper.startLiveRoomById(getActivity(), result.roomId, 4075, false);
                finishFragment();
                ToastUtil.showSuccessToast("创建房间成功");
            }

            @Override
            public void onError(int code, String message) {
                onPageLoadingCompleted(BaseFragment.PageState2.OK);
                ToastUtil.showFailToast(message);
            }
        });
    }

    /**
     * 删除选择的封面 图片
     */
    private void deleteLocalCover() {
        // Does nothing when no path is stored or the file is already gone, so the upload callbacks
        // and back press can each call it without checking first.
        if (!TextUtils.isEmpty(localCoverPath)) {
            File file = new File(localCoverPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // The camera result is cropped to 640x640; the path is stored first so the upload
        // callbacks can delete it later.
        ImageCropUtil.captureCropImage(getActivity(), this, new ImageCropUtil.CropCallback() {
            @Override
            public void onSuccess(String fileName, boolean isFromCamera) {
                localCoverPath = fileName;
                compressCover(localCoverPath);
            }

            @Override
            public void onFail(String errmsg) {
                ToastUtil.showFailToast(errmsg);
            }
        }, new CropOptions.CropOptionsBuilder().setOutputX(640).setOutputY(640).build());

    }

    /**
     * 从相册选择
     */
    private void pickFromAlbum() {
        // Same flow as takePhoto, but the image comes from the gallery.
        ImageCropUtil.pickCropImage(getActivity(), this, new ImageCropUtil.CropCallback() {
            @Override
            public void onSuccess(String fileName, boolean isFromCamera) {
                localCoverPath = fileName;
                compressCover(localCoverPath);
            }

            @Override
            public void onFail(String errmsg) {
                ToastUtil.showFailToast(errmsg);
            }
        }, new CropOptions.CropOptionsBuilder().setOutputX(640).setOutputY(640).build());

    }


    /**
     * 压缩所选封面并上传
     */
    public void compressCover(final String path) {
        // If the cropped file does not exist, nothing happens and no message is shown.
        final File file = new File(path);
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            ImageCompressor.compressUri(uri, false, new ImageCompressor.OnCompressListener() {
                @Override
                public void onComplete(final Uri uri, boolean hasCompressed) {
                    // A missing or empty compressed path stops the flow before any upload or
                    // dialog.
                    if (uri == null || TextUtils.isEmpty(uri.getPath())) {
                        ToastUtil.showToast("压缩失败");
                        return;
                    }

                    //开始上传进度
                    TaskScheduler.mainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (!canUpdateUi()) {
                                return;
                            }
                            // An existing dialog is reused. The upload callbacks null it out, so
                            // the next upload builds a fresh one.
                            if (loadingDialog == null) {
                                loadingDialog = new SmallProgressDialog(getActivity());
                                loadingDialog.setMessage("上传封面");
                            }
                            loadingDialog.show();
                        }
                    });
                    //直接上传
                    LiveUploadManager.uploadFile(BusinessType.liveCover.getName(), uri.getPath(), new LiveUploadManager.UploadCallback() {
                        @Override
                        public void onSuccess2(final LiveUploadManager.UploadResult result) {
                            TaskScheduler.mainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!canUpdateUi()) {
                                        return;
                                    }
                                    // Dismiss and drop the dialog before anything else, so the
                                    // page is never left blocked even when the result has no URL.
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                        loadingDialog = null;
                                    }

                                    if (TextUtils.isEmpty(path)) {
                                        deleteLocalCover();
                                        return;
                                    }

                                    // The URL map is keyed by the uploaded local path, so the
                                    // lookup must use the same uri.getPath() passed to uploadFile.
                                    // If no URL comes back, coverUrl keeps the empty value set in
                                    // onStart.
                                    if (result != null && result.urls != null
                                            && !TextUtils.isEmpty(result.urls.get(uri.getPath()))) {
                                        coverUrl = result.urls.get(uri.getPath());
                                        ImageManager.getInstance(mContext).displayImageDefault(coverImage, result.urls.get(uri.getPath()), -1);
                                        if (coverTag != null) {
                                            // A freshly uploaded cover is marked as under review.
                                            coverTag.setText("审核中");
                                            ViewUtilsKt.showView(coverTag);
                                        }

                                        Logger.log("上传成功 picUrl = " + result.urls.get(uri.getPath()));
                                    }
                                    // The cropped file is removed whether or not a URL was
                                    // returned.
                                    deleteLocalCover();
                                }
                            });

                        }

                        @Override
                        public void onStart() {
                            // 把之前的删除了
                            TaskScheduler.mainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!canUpdateUi()) {
                                        return;
                                    }
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                        loadingDialog = null;
                                    }

                                    coverUrl = "";
                                    deleteLocalCover();
                                }
                            });
                        }

                        @Override
                        public void onFail(final int errorCode, String errorMsg) {
                            TaskScheduler.mainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!canUpdateUi()) {
                                        return;
                                    }
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                        loadingDialog = null;
                                    }

                                    // After a failure the old cover URL is gone as well, so the
                                    // user must pick a cover again before validateCreateInput lets
                                    // them submit.
                                    coverUrl = "";
                                    deleteLocalCover();

                                    // Appends the error code in parentheses, e.g. code 500 gives
                                    // the message followed by "(500)".
                                    ToastUtil.showFailToast(String.format(Locale.getDefault(), "%s(%d)", "上传失败，请稍后再试", errorCode));
                                }
                            });
                        }
                    });

                }
            });
        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Keys must match those written by newInstance. Missing keys give mode 0 and roomId 0.
            mode = bundle.getInt("key_update_or_create", 0);
            roomId = bundle.getLong("key_room_id", 0L);
            // An update without a valid room id cannot load or save anything, so the page closes
            // at once. Create mode ignores roomId.
            if (mode == UPDATE_ROOM && roomId <= 0) {
                finishFragment();
            }
        }
    }

    private void initViews() {
        createRoomButton = findViewById(LiveViewIds.live_tv_create_room_now);
        createRoomButton.setOnClickListener(this);
        // Must follow the button lookup, because refreshTitleAndButton returns early while the
        // button is null. It relies on mode already being read in onAttach.
        refreshTitleAndButton();

        coverLayout = findViewById(LiveViewIds.live_rl_cover_layout);
        coverLayout.setOnClickListener(this);

        roomNameLayout = findViewById(LiveViewIds.live_rl_room_name);
        roomNameLayout.setOnClickListener(this);

        genderLayout = findViewById(LiveViewIds.live_rl_room_gender);
        genderLayout.setOnClickListener(this);

        roomNameText = findViewById(LiveViewIds.live_tv_lint_room_name);

        genderText = findViewById(LiveViewIds.live_tv_lint_room_gender);

        ruleText = findViewById(LiveViewIds.live_tv_room_rule);

        coverTag = findViewById(LiveViewIds.live_cover_tag);

        coverChangeHint = findViewById(LiveViewIds.live_cover_change_hint);

        ruleLayout = findViewById(LiveViewIds.live_rl_room_rule);
        ruleLayout.setOnClickListener(this);

        albumRuleView = findViewById(LiveViewIds.live_rl_photo_album_rule);
        albumRuleView.setOnClickListener(this);
        albumDescText = findViewById(LiveViewIds.live_ent_album_des);

        // The album rule row starts hidden, and this class never makes it visible.
        ViewUtils.setVisibilityAll(View.GONE, albumRuleView);

        coverImage = findViewById(LiveViewIds.live_iv_cover);

    }


    private void loadRoomDetail() {

        // Skips when a load is already running or when there is no usable room id.
        if (loadingRoomDetail || roomId <= 0) {
            return;
        }

        loadingRoomDetail = true;
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        CommonRequestForLiveEnt.getEntRoomDetail(roomId, new ResultCallback<PgcRoomDetail>() {
            @Override
            public void onSuccess(@Nullable final PgcRoomDetail detail) {
                // The flag and page state are reset before the canUpdateUi check, so they are
                // cleared even if the page has gone.
                loadingRoomDetail = false;
                onPageLoadingCompleted(BaseFragment.PageState2.OK);
                if (!canUpdateUi()) {
                    return;
                }

                if (detail == null) {
                    return;
                }

                // Fields are written only inside onReady, so they keep their old values until the
                // page animation finishes.
                doAfterAnimation(new ReadyListener() {
                    @Override
                    public void onReady() {
                        coverUrl = detail.coverPath;
                        roomName = detail.title;
                        gender = detail.gender;
                        roomRule = detail.ruleInfo;

                        // With no cover URL, the change hint and quality tag are hidden; the tag
                        // shows only when the server sent tip text.
                        if (!TextUtils.isEmpty(coverUrl)) {
                            ImageManager.getInstance(mContext).displayImageDefault(coverImage, coverUrl, -1);
                            ViewUtilsKt.showView(coverChangeHint);

                            if (coverTag != null && !TextUtils.isEmpty(detail.coverQualityLevelTips)) {
                                ViewUtilsKt.showView(coverTag);
                                coverTag.setText(detail.coverQualityLevelTips);
                            }

                        } else {
                            ViewUtilsKt.gone(coverChangeHint);
                            ViewUtilsKt.gone(coverTag);
                        }

                        if (!TextUtils.isEmpty(roomName)) {
                            roomNameText.setText(roomName);
                            // Switches the label to the filled-value text color, the same one
                            // dispatch and applyGender use.
                            roomNameText.setTextColor(Color.parseColor("#333333"));
                        }

                        // The gender label comes from the detail's own formatter rather than from
                        // applyGender.
                        String genderStr = detail.getGenderFriendly();
                        if (!TextUtils.isEmpty(genderStr)) {
                            genderText.setText(genderStr);
                            genderText.setTextColor(Color.parseColor("#333333"));
                        }

                        if (!TextUtils.isEmpty(roomRule)) {
                            ruleText.setText(roomRule);
                            ruleText.setTextColor(Color.parseColor("#333333"));
                        }

                        // Stores the album titles for the description picker in onClick; nothing
                        // here renders them.
                        setAlbumTitles(detail.photoAlbumTitles);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                loadingRoomDetail = false;
                onPageLoadingCompleted(BaseFragment.PageState2.OK);
            }
        });


    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.live_fra_ent_hall_create_room;
    }

    @Override
    protected String getPageLogicName() {
        return "EntHallCreateRoomFragment";
    }

    @Override
    public int getTitleBarResourceId() {
        return LiveViewIds.live_title_bar;
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        initViews();
    }

    @Override
    public void dispatch(Class<?> clz, int event, Object... args) {

        // The editor fragments registered with setCallbackFinish report back here. Only a single
        // String argument is accepted; any other shape is ignored, but the method still returns.
        if (clz == EntHallSetRoomNameFragment.class) {
            if (args != null && args.length == 1) {
                Object arg0 = args[0];
                if (arg0 instanceof String) {
                    roomName = (String) arg0;
                    roomNameText.setTextColor(Color.parseColor("#333333"));
                    roomNameText.setText(roomName);
                }
            }
            return;
        }

        // Same contract as the name branch, writing the rule text.
        if (clz == EntHallSetRoomRuleFragment.class) {
            if (args != null && args.length == 1) {
                Object arg0 = args[0];
                if (arg0 instanceof String) {
                    roomRule = (String) arg0;
                    ruleText.setTextColor(Color.parseColor("#333333"));
                    ruleText.setText(roomRule);
                }
            }
        }
    }


    /**
     * 按照 mode 来刷新 title bar 以及 button 的文字
     */
    private void refreshTitleAndButton() {
        // Does nothing before the views are bound.
        if (createRoomButton == null) {
            return;
        }

        if (mode == UPDATE_ROOM) {
            setTitle("房间编辑");
            createRoomButton.setText("立即更新");
        } else if (mode == CREATE_ROOM) {
            setTitle("创建房间");
            createRoomButton.setText("立即创建");
        } else {
            // A mode other than 1 or 2, such as the default 0, leaves the page without a valid
            // action, so it closes.
            finishFragment();
        }
    }

    private void showGenderDialog() {
        // The dialog opens with the current gender value preselected, even -1.
        final GenderSelectDialog dialog = new GenderSelectDialog(mActivity, gender);
        dialog.setPrivacyChecked(true);
        dialog.setSelectListener(new GenderSelectDialog.SelectListener() {
            @Override
            public void onGenderSelected(int which, boolean hadFollowedPrivacyTerms) {
                // Only indexes 0 and 1 change the gender; any other index just dismisses the
                // dialog.
                if (which == 0) {
                    applyGender(which);
                } else if (which == 1) {
                    applyGender(which);
                }
                dialog.dismiss();
            }

            @Override
            public void onPrivacyChanged(boolean hadFollowedPrivacyTerms) {

            }
        });
        dialog.show();
    }

    private void showCoverMenu() {
        if (getActivity() == null) {
            return;
        }

        // List order fixes the click positions: 0 opens the gallery, 1 opens the camera.
        List<String> list = new ArrayList<>();
        list.add("从相册选择");
        list.add("拍照");
        // A cancelled menu is kept and reused with fresh items; a clicked one is cleared below and
        // rebuilt next time.
        if (menuDialog == null)
            menuDialog = new MenuDialog(getActivity(), list);
        else
            menuDialog.setItems(list);

        menuDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    pickFromAlbum();
                } else if (position == 1) {
                    String status = Environment.getExternalStorageState();
                    // The camera path runs only when external storage is mounted; otherwise a
                    // toast reports the missing card.
                    if (status.equals(Environment.MEDIA_MOUNTED)) {
                        takePhoto();
                    } else {
                        ToastUtil.showFailToast("手机没有SD卡");
                    }
                }

                menuDialog.dismiss();
                menuDialog = null;
            }
        });

        menuDialog.show();

    }

    /**
     * Maps the dialog index to the request code: 0 becomes 1 and 1 becomes 2, e.g. picking the
     * second option stores 2 and shows "女".
     */
    private void applyGender(int which) {
        if (which == 0) {
            gender = 1;
            genderText.setText("男");
            genderText.setTextColor(Color.parseColor("#333333"));
        } else if (which == 1) {
            gender = 2;
            genderText.setText("女");
            genderText.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * 更新房间
     * param coverUrl 封面 用户选择照片会自动上传将地址存入coverUrl
     * title 房间名称
     * gender 性别 1表示男性,2表示女性
     * ruleInfo 玩法介绍
     */
    private void updateRoom() {
        Map<String, String> params = new HashMap<>();
        String name = roomName;
        params.put("title", name != null ? name : "");

        // When reached from the submit button, checkRoomInfo has already made sure gender is above
        // 0.
        params.put("gender", gender + "");


        String img = coverUrl;
        params.put("coverUrl", img != null ? img : "");

        String rule = roomRule;
        params.put("ruleInfo", rule != null ? rule : "");
        // The room id tells the server which room to change; createRoom sends none.
        params.put("roomId", String.valueOf(roomId));

        // The album title type is sent only when a selection exists and is still flagged as
        // selected.
        if (selectedAlbumTitle != null && selectedAlbumTitle.selected) {
            params.put("photoAlbumTitleType", String.valueOf(selectedAlbumTitle.type));
        }

        onPageLoadingCompleted(BaseFragment.PageState2.LOADING);

        CommonRequestForLiveEnt.updateEntHallRoom(params, new ResultCallback<MyRoomModel.RoomModel>() {
            @Override
            public void onSuccess(@Nullable MyRoomModel.RoomModel result) {

                onPageLoadingCompleted(BaseFragment.PageState2.OK);
                // The returned model is not read; success just shows the toast and closes the
                // page.
                if (mode == UPDATE_ROOM) {
                    ToastUtil.showSuccessToast("更新房间信息成功");
                    finishFragment();
                }
            }

            @Override
            public void onError(int code, String message) {

                // The server's error message is shown, and the page returns to OK so the user can
                // retry.
                ToastUtil.showFailToast(message);
                onPageLoadingCompleted(BaseFragment.PageState2.OK);
            }
        });
    }


    @Override
    protected void loadData() {
        // Create mode has nothing to prefill, so it loads no data.
        if (mode == UPDATE_ROOM) {
            loadRoomDetail();
        }
    }

    /**
     * Returns this so calls can be chained; loadRoomDetail calls it with the server's titles.
     */
    public EntHallCreateRoomFragment setAlbumTitles(List<EntRoomAlbumTitle> albumTitles) {
        this.albumTitles = albumTitles;
        return this;
    }

    public static EntHallCreateRoomFragment newInstance(int mode, long roomId) {
        EntHallCreateRoomFragment fragment = new EntHallCreateRoomFragment();
        Bundle bundle = new Bundle();

        // These keys are the ones readArguments reads in onAttach.
        bundle.putInt("key_update_or_create", mode);
        bundle.putLong("key_room_id", roomId);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onMyResume() {
        tabIdInBugly = 139522;
        super.onMyResume();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Arguments are read on attach, so mode and roomId are set before initUi and loadData run.
        readArguments();
    }

    @Override
    public boolean onBackPressed() {
        // Removes any cropped file that was never uploaded before the page closes.
        deleteLocalCover();

        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Repeated taps filtered out by the debouncer are ignored.
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }

        int viewId = v.getId();

        if (viewId == LiveViewIds.live_tv_create_room_now) {
            // Required-field validation applies to both modes and runs before the mode check.
            if (validateCreateInput()) return;

            if (mode == CREATE_ROOM) {
                createRoom();
            } else if (mode == UPDATE_ROOM && checkRoomInfo()) {
                updateRoom();
            }
        } else if (viewId == LiveViewIds.live_rl_cover_layout) {
            requestImagePermission();
        } else if (viewId == LiveViewIds.live_rl_room_name) {
            EntHallSetRoomNameFragment setRoomNameFragment = new EntHallSetRoomNameFragment();
            // The current name is passed in only when there is one, so the editor opens prefilled.
            if (!TextUtils.isEmpty(roomName)) {
                Bundle bundle = new Bundle();
                bundle.putString("key_room_name", roomName);
                setRoomNameFragment.setArguments(bundle);
            }

            // Registering this fragment as the callback routes the edited value back through
            // dispatch.
            setRoomNameFragment.setCallbackFinish(this);
            startFragment(setRoomNameFragment);
        } else if (viewId == LiveViewIds.live_rl_room_gender) {
            showGenderDialog();

        } else if (viewId == LiveViewIds.live_rl_room_rule) {
            EntHallSetRoomRuleFragment setRoomRuleFragment = new EntHallSetRoomRuleFragment();
            if (!TextUtils.isEmpty(roomRule)) {
                Bundle bundle = new Bundle();
                bundle.putString("key_room_rule", roomRule);
                setRoomRuleFragment.setArguments(bundle);
            }
            setRoomRuleFragment.setCallbackFinish(this);
            startFragment(setRoomRuleFragment);
        } else if (viewId == LiveViewIds.live_rl_photo_album_rule) {
            EntHallPhotoAlbumUpdateDescriptionFragment fragment = new EntHallPhotoAlbumUpdateDescriptionFragment();
            // The picker gets the stored titles and current selection; its listener updates the
            // selection used by updateRoom and the visible description.
            fragment.initSelection(albumTitles, selectedAlbumTitle);
            fragment.setListener(new EntHallPhotoAlbumUpdateDescriptionFragment.OnAlbumTitleChosenListener() {
                @Override
                public void onTitleChosen(EntRoomAlbumTitle selected) {
                    selectedAlbumTitle = selected;
                    albumDescText.setText(selected.description);
                }
            });
            // Shown as a dialog through the child fragment manager rather than pushed as a page.
            fragment.show(getChildFragmentManager(), "EntHallPhotoAlbumUpdateDescriptionFragment");
        }

    }
}
