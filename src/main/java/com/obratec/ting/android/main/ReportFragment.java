/*
 * Shows a report form where the user picks one report type loaded from the server, writes a reason
 * of at least 15 characters, attaches up to six images or videos, and submits it to the report
 * service. loadData fetches the types through requestReportTypes and shows them with an
 * ArrayAdapter over reportTypeNames. Picked media come back through dispatch. Each item gets a
 * random task id, an entry in both mediaEntries and mediaEntryMap, and an upload through the
 * shared MediaUploadManager, whose callbacks are reposted to the main thread. Successful upload
 * URLs are joined into uploadedFileList. That list, selectedTypeId and the reason text decide
 * whether submitting is allowed. Title and banner come from a remote config chosen by the
 * "report_title" argument, and onDestroy cancels uploads that are still running.
 */
package com.obratec.ting.android.main;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.obratec.ting.android.common.lib.media.MediaItemFilterConfig;
import com.obratec.ting.android.common.lib.media.data.MediaDataItem;
import com.obratec.ting.android.common.lib.media.data.VideoEditInfo;
import com.obratec.ting.android.common.lib.media.data.VideoMediaItem;
import com.obratec.ting.android.dynamic.fragment.DynamicMediaMultiPickFragment;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.SlideView;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.host.view.other.KeyboardHelper;
import com.obratec.ting.android.host.view.other.ListViewInScrollView;
import com.obratec.ting.android.live.lib.liveroomalbum.LiveMediaPreviewFragment;
import com.obratec.ting.android.live.lib.liveroomalbum.bean.MediaPreviewData;
import com.obratec.ting.android.xmliveappreport.R;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import live.media.upload.MediaUploadManager;

import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import app.async.TaskScheduler;
import app.progress.DelayedProgressDialog;
import com.obratec.ting.android.xmutil.NetworkType;
import app.live.res5.LiveViewIds;
import app.live.model.MediaType2;
import app.abtest.ConfigCenterImpl;
import app.chat.message.ReflectiveDispatcher;
import callback.ResultCallback;
import login.UserInfoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 举报界面
 */
@SuppressLint("ValidFragment")
public class ReportFragment extends BaseFragment2 implements ReflectiveDispatcher {
    /**
     * Scroll container of the whole form; its bottom margin is raised to the keyboard height when
     * the focused view would be covered, and reset to zero when the keyboard goes away.
     */
    private NestedScrollView scrollLayout;
    private ListViewInScrollView reportListView;
    private RoundImageView bannerImage;
    private EditText contentEditText;
    private TextView wordCountView;
    private TextView commitButton;
    private TextView commentConventionView;
    private ReportImagePreviewer imagePreviewer;

    /**
     * Only non-null models from the server, in server order; a list position in the adapter
     * indexes straight into this list.
     */
    private final List<ReportTypeModel> reportTypes = new ArrayList<>();
    /**
     * Names parallel to reportTypes, index for index. The same list object is handed to the
     * ArrayAdapter, so it is refilled in place rather than replaced.
     */
    private final ArrayList<String> reportTypeNames = new ArrayList<>(reportTypes.size());
    private BaseAdapter adapter;
    /**
     * -1 means no type chosen yet; both the button state and onSubmitClick test for this value.
     */
    private int selectedTypeId = -1;

    private DelayedProgressDialog progressDialog;
    /**
     * Comma-joined URLs of all successfully uploaded media, rebuilt by updateUploadedFileList;
     * null before the first rebuild and empty when nothing has finished.
     */
    private String uploadedFileList;
    private InputMethodManager inputMethodManager;
    private KeyboardHelper softKeyboardHelper;
    private static final int COMMENT_IMAGE_MAX_NUM = 6;
    private static final int COMMENT_REASON_MIN_WORDS = 15;
    private static final int COMMENT_REASON_MAX_WORDS = 300;

    /**
     * mediaEntries keeps the order of addition, used for preview and file-list order.
     * mediaEntryMap holds the same entries keyed by task id so upload callbacks can find them.
     * addMediaItem and removeSelectedImage change both together.
     */
    private final List<ReportMediaEntry> mediaEntries = new ArrayList<>();
    private final Map<String, ReportMediaEntry> mediaEntryMap = new HashMap<>();

    /**
     * Each callback is reposted to the main handler so that entry fields and previewer views are
     * changed only on the main thread.
     */
    private final MediaUploadManager.MediaListener uploadListener = new MediaUploadManager.MediaListener() {
        @Override
        public void onUploadSucceeded(final String tempMsgId, final Boolean isComment, final String url, final String thumbnail, final Long messageDur) {
            TaskScheduler.mainHandler().post(() -> handleSuccess(tempMsgId, url, thumbnail));

        }

        @Override
        public void onUploadStatus(final String tempMsgId, final MediaUploadManager.UploadStatus mediaUploadStatus, final String resultDesc) {
            TaskScheduler.mainHandler().post(() -> handleStatus(tempMsgId, mediaUploadStatus));
        }

        @Override
        public void onUploadProgress(final String tempMsgId, final int progress) {
            TaskScheduler.mainHandler().post(() -> handleProgress(tempMsgId, progress));
        }

        private void handleSuccess(final String tempMsgId, final String url, final String thumbnail) {
            // A missing entry means the item was removed before its callback arrived, so the
            // result is dropped.
            final ReportMediaEntry entry = mediaEntryMap.get(tempMsgId);
            if (entry == null) {
                return;
            }
            entry.url = url;
            entry.thumbUrl = thumbnail;
            // State 1 marks success; only entries in this state with a URL enter uploadedFileList
            // and the preview list.
            entry.uploadState = 1;
            if (imagePreviewer != null) {
                imagePreviewer.setImageFailed(tempMsgId, false);
            }
            updateUploadedFileList();
            updateSubmitButtonState();
        }

        // UPLOADING puts the entry back to state 0; the three failure statuses set state 2 and
        // mark the tile failed; any other status leaves the state unchanged.
        private void handleStatus(final String tempMsgId, final MediaUploadManager.UploadStatus mediaUploadStatus) {
            final ReportMediaEntry entry = mediaEntryMap.get(tempMsgId);
            if (entry == null) {
                return;
            }
            if (mediaUploadStatus == MediaUploadManager.UploadStatus.UPLOADING) {
                entry.uploadState = 0;
                return;
            }
            if (mediaUploadStatus == MediaUploadManager.UploadStatus.FAILED
                    || mediaUploadStatus == MediaUploadManager.UploadStatus.FAILED_OVERSIZE
                    || mediaUploadStatus == MediaUploadManager.UploadStatus.FAILED_CODEC) {
                // A failed entry neither blocks submission as uploading nor adds a URL, so it only
                // keeps a slot out of the six.
                entry.uploadState = 2;
                if (imagePreviewer != null) {
                    imagePreviewer.setImageFailed(tempMsgId, true);
                }
            }
        }

        private void handleProgress(final String tempMsgId, final int progress) {
            if (imagePreviewer != null) {
                imagePreviewer.updateProgress(tempMsgId, progress);
            }
        }

    };

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Measures how much of the root view the visible window frame leaves uncovered, to
            // detect the soft keyboard.
            final Rect r = new Rect();
            if (scrollLayout != null && getActivity() != null) {
                scrollLayout.getWindowVisibleDisplayFrame(r);
                final int screenHeight = scrollLayout.getRootView().getHeight();
                // Example: root height 2340 and visible bottom 1500 give 840, above the 100 px
                // threshold; with no keyboard the gap is near zero.
                final int height = screenHeight - r.bottom;
                if (height > 100) { // 说明键盘是弹出状态
                    final int[] location = new int[2];
                    final View focusedView = getActivity().getCurrentFocus();
                    if (focusedView != null) {
                        focusedView.getLocationInWindow(location);
                        // The focused view's bottom edge lies below the visible area. The margin
                        // is set to the keyboard height so the scroll view ends above the
                        // keyboard.
                        if (r.bottom < location[1] + focusedView.getHeight()) {// 焦点控件被键盘遮挡
                            contentEditText.requestFocus();
                            ((RelativeLayout.LayoutParams) scrollLayout.getLayoutParams()).bottomMargin = height;
                        }
                    }

                } else {
                    contentEditText.clearFocus();
                    ((RelativeLayout.LayoutParams) scrollLayout.getLayoutParams()).bottomMargin = 0;
                }
                // The margin was changed directly on the existing LayoutParams object, so a new
                // layout pass is needed for it to take effect.
                scrollLayout.requestLayout();
            }
        }
    };

    /**
     * Private; instances are created through newInstance so that arguments are always set via
     * setArguments.
     */
    private ReportFragment(final boolean closeable, final SlideView.OnFinishListener callback) {
        super(closeable, callback);
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.main_fra_report;
    }

    @Override
    public int getTitleBarResourceId() {
        return LiveViewIds.main_top_layout;
    }

    @Override
    protected String getPageLogicName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void initUi(final Bundle bundle) {
        // Without arguments no view is looked up and no listener is registered.
        if (getArguments() == null) {
            return;
        }
        initViews();
    }

    @Override
    protected void loadData() {
        loadReportTypes();
    }

    public static String getReportDropListUrl() {
        // Built on each call from the configured report service base URL.
        return ServerUrlConfig.getLiveReportServiceBaseUrl() + "/report/getReportDropList";
    }

    public static void requestReportTypes(final HashMap<String, String> params,
                                          final ResultCallback<List<ReportTypeModel>> callback) {

        // GET request. The parser reads the "data" field of the response JSON as a string and lets
        // Gson turn it into a list of ReportTypeModel through ReportTypeListToken.
        CommonRequestM.baseGetRequest(getReportDropListUrl(), params, callback, json -> {
            final JSONObject response = new JSONObject(json);
            final String dataString = response.optString("data");
            final Gson gson = new Gson();
            return gson.fromJson(dataString, new ReportTypeListToken().getType());
        });
    }

    private List<String> collectReportTypeNames() {
        // Cleared and refilled in place because the adapter holds this same list instance.
        reportTypeNames.clear();
        for (final ReportTypeModel type : reportTypes) {
            if (type != null) {
                reportTypeNames.add(type.getReportTypeName());
            }
        }
        return reportTypeNames;
    }

    /**
     * State 0 means an upload is still running; onSubmitClick refuses to submit while this returns
     * true.
     */
    private boolean hasUploadingMedia() {
        for (int i = 0; i < mediaEntries.size(); i++) {
            if (mediaEntries.get(i).uploadState == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs the views from initViews to be assigned first, since every listener here dereferences
     * them.
     */
    private void bindListeners() {
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(final Editable s) {
                // Example: 20 typed characters show "20/300". The count uses the untrimmed length,
                // while validation uses the trimmed text.
                wordCountView.setText(s.length() + "/" + COMMENT_REASON_MAX_WORDS);
                updateSubmitButtonState();
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }
        });
        contentEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the field focusable and re-acquires focus from touch before asking the
                // input method to show the keyboard for it.
                contentEditText.setFocusable(true);
                contentEditText.setFocusableInTouchMode(true);
                contentEditText.clearFocus();
                contentEditText.requestFocus();
                contentEditText.requestFocusFromTouch();
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(contentEditText, 0);
                }
            }
        });
        imagePreviewer.setCallback(new ReportImagePreviewer.ImagePreviewCallback() {
            @Override
            public void onItemClick(final int position, final ReportSelectImageAdapter.ImageItem item) {
                // The keyboard is hidden before the preview or the picker opens on top of the
                // form.
                if (inputMethodManager != null && contentEditText != null) {
                    inputMethodManager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
                }
                previewSelectedImage(item);
            }

            @Override
            public void onAddClick() {
                if (inputMethodManager != null && contentEditText != null) {
                    inputMethodManager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
                }
                pickMediaFiles();
            }

            @Override
            public void onItemRemove(final int position, final ReportSelectImageAdapter.ImageItem item) {
                // Only the fragment's media state is updated here; the tile itself is handled by
                // the previewer.
                removeSelectedImage(item);
            }
        });
        commitButton.setOnClickListener(v -> onSubmitClick(v));

        setupSoftKeyboardHelper();
    }

    private void initViews() {
        // Views must be found before bindListeners and loadPageConfig run, because both use them
        // directly.
        scrollLayout = (NestedScrollView) findViewById(LiveViewIds.main_scroll_layout);
        inputMethodManager = SystemServiceManager.getInputMethodManager(mContext);
        reportListView = (ListViewInScrollView) findViewById(LiveViewIds.main_listview);
        bannerImage = (RoundImageView) findViewById(LiveViewIds.main_report_banner_iv);
        contentEditText = (EditText) findViewById(LiveViewIds.main_et_content);
        wordCountView = (TextView) findViewById(LiveViewIds.main_tv_words);
        imagePreviewer = (ReportImagePreviewer) findViewById(LiveViewIds.main_picture_previewer);
        commitButton = (TextView) findViewById(LiveViewIds.main_report_commit_btn);
        final TextView reportReasonTitle = (TextView) findViewById(LiveViewIds.main_report_reason_tv);
        final TextView textOfReportTitle = (TextView) findViewById(LiveViewIds.main_report_content_title);
        final TextView reportFileTitle = (TextView) findViewById(LiveViewIds.main_report_support_doc_title);
        // Starts disabled; updateSubmitButtonState enables it once a type, a long enough reason
        // and an uploaded file are all present.
        commitButton.setEnabled(false);
        commentConventionView = (TextView) findViewById(LiveViewIds.main_repost_comment_convention);
        setHighlightedHint(reportReasonTitle, mContext.getResources().getString(R.string.main_choose_report_reason));
        setHighlightedHint(textOfReportTitle, mContext.getResources().getString(R.string.main_write_report_reason));
        setHighlightedHint(reportFileTitle, mContext.getResources().getString(R.string.main_choose_report_support_documents));
        bindListeners();
        // Registered before any media can be picked so no upload callback is missed; removed again
        // in onDestroy.
        MediaUploadManager.INSTANCE.addListener(uploadListener);
        loadPageConfig();
        if (scrollLayout.getViewTreeObserver() != null) {
            scrollLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    public static void postReport(final Map<String, String> params, final ResultCallback<String> callback) {

        // The parameter map is sent as a JSON object body; the response text is passed to the
        // callback unchanged.
        CommonRequestM.basePostRequestWithStr(ServerUrlConfig.getLiveReportServiceBaseUrl() + "/report/add", new Gson().toJson(params), callback, json -> json);
    }

    private static boolean isEmojiCodePoint(final int codePoint) {
        // Two ranges: 0x2600–0x27BF inside the basic plane, and 0x1F000–0x1FAFF, which needs a
        // surrogate pair in UTF-16.
        return (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x1F000 && codePoint <= 0x1FAFF);
    }

    private static String escapeUnicode(final String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }
        final StringBuilder output = new StringBuilder(input.length());
        for (int i = 0; i < input.length(); ) {
            final int codePoint = input.codePointAt(i);
            if (isEmojiCodePoint(codePoint)) {
                if (Character.charCount(codePoint) == 2) {
                    final char[] surrogate = Character.toChars(codePoint);
                    output.append(String.format("\\u%04x\\u%04x", (int) surrogate[0], (int) surrogate[1]));
                } else {
                    output.append(String.format("\\u%04x", codePoint));
                }
            } else {
                output.appendCodePoint(codePoint);
            }
            // Advances by one or two chars per code point so a surrogate pair is never split or
            // read twice.
            i += Character.charCount(codePoint);
        }
        return output.toString();
    }

    @NonNull
    private Bundle getSafeArguments() {
        // An empty Bundle is returned when there are no arguments, so getLong yields 0 and
        // getString yields its default.
        final Bundle arguments = getArguments();
        return arguments == null ? new Bundle() : arguments;
    }

    private void onSubmitClick(final View view) {
        // Returns early when the debouncer rejects the click as a repeat.
        if (!ClickDebouncer.getInstance().isRepeatClickMedium(view)) {
            return;
        }
        if (!commitButton.isEnabled()) {
            return;
        }
        // The checks repeat the button's conditions in a fixed order, so the user sees a toast
        // naming the first thing that is missing.
        if (selectedTypeId == -1) {
            ToastUtil.showToast("请选择一项举报原因");
            updateSubmitButtonState();
            return;
        }
        final String reason = contentEditText.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.showToast("请输入举报理由");
            updateSubmitButtonState();
            return;
        }
        if (reason.length() < COMMENT_REASON_MIN_WORDS) {
            ToastUtil.showToast("举报理由不能少于" + COMMENT_REASON_MIN_WORDS + "个字");
            updateSubmitButtonState();
            return;
        }
        // Checked before the file list: with one upload finished and another running, the list is
        // already non-empty, but submission still waits.
        if (hasUploadingMedia()) {
            ToastUtil.showToast("材料上传中，请稍候");
            return;
        }
        if (uploadedFileList == null || uploadedFileList.isEmpty()) {
            ToastUtil.showToast("请上传证明材料");
            return;
        }

        // The progress dialog is shown before the request; both response callbacks dismiss it.
        showSubmitProgress();
        submitReport();
    }

    private void onReportTypeClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // List positions include header rows. Example: with one header, a tap at position 3 gives
        // realPosition 2, the third report type.
        final int realPosition = position - reportListView.getHeaderViewsCount();
        if (realPosition >= 0 && realPosition <= reportListView.getCount()) {
            if (realPosition < reportTypes.size() && reportTypes.get(realPosition) != null) {
                reportListView.setItemChecked(realPosition, true);
                // Stores the server id of the type, not its position; that id is sent as
                // reportTypeId.
                selectedTypeId = reportTypes.get(realPosition).getId();
            }
            if (adapter != null) {
                // Redraws the rows so the single-choice check mark moves to the new item.
                adapter.notifyDataSetChanged();
            }
            updateSubmitButtonState();
        }
    }

    private void loadReportTypes() {
        final HashMap<String, String> params = new HashMap<>();
        // businessType is 0 when the argument is missing.
        params.put("businessType", getSafeArguments().getLong("businessType") + "");
        Logger.d("mc_report", "loadReportPropertyFromNet " + params);

        requestReportTypes(params, new ResultCallback<List<ReportTypeModel>>() {
            @Override
            public void onSuccess(final List<ReportTypeModel> data) {
                // The fragment may already be gone when the response arrives, so views are not
                // touched then.
                if (!canUpdateUi()) {
                    return;
                }
                reportTypes.clear();
                if (!CommonUtils.isCollectionEmpty(data)) {
                    for (ReportTypeModel model : data) {
                        if (model == null) {
                            continue;
                        }
                        reportTypes.add(model);
                    }
                    collectReportTypeNames();
                }
                // 没有数据给失败UI
                refreshReportTypeList();
            }

            @Override
            public void onError(final int code, final String message) {
                if (!canUpdateUi()) {
                    return;
                }
                refreshReportTypeList();
            }
        });
    }

    /**
     * Arguments read later are businessType, reportedAnchorUid, businessId, reporterData and
     * report_title.
     */
    public static ReportFragment newInstance(final Bundle bundle) {
        final ReportFragment f = new ReportFragment(true, null);
        f.setArguments(bundle);
        return f;
    }

    private void addMediaItem(final MediaDataItem item) {
        // Items beyond the six-file limit and items without a path are dropped without a message.
        if (item == null || mediaEntries.size() >= COMMENT_IMAGE_MAX_NUM) {
            return;
        }
        final boolean isVideo = item instanceof VideoMediaItem;
        final String path = item.getMediaPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // This random id is the upload task id, the map key and the previewer tile id, so all
        // three stay linked.
        final String tempMsgId = UUID.randomUUID().toString();
        VideoEditInfo editInfo = null;
        String thumbnail = null;
        if (isVideo) {
            editInfo = ((VideoMediaItem) item).getVideoEditInfo();
            if (editInfo != null) {
                thumbnail = editInfo.getVideoCutThumbPath();
            }
            // A video shows the cut thumbnail when edit info has one, otherwise the item's own
            // thumbnail; an image tile shows the file path.
            if (TextUtils.isEmpty(thumbnail)) {
                thumbnail = item.getMediaThumbPath();
            }
        }
        final String displayPath = isVideo ? thumbnail : path;
        final ReportMediaEntry entry = new ReportMediaEntry(tempMsgId, isVideo);
        mediaEntries.add(entry);
        mediaEntryMap.put(tempMsgId, entry);
        if (imagePreviewer != null) {
            imagePreviewer.addImage(tempMsgId, displayPath, isVideo);
        }
        if (isVideo) {
            // Multiplied by 1000 to match the millisecond cut bounds. Example: 12 with no edit
            // info uploads the range 0 to 12000; a cut end of 0 or less also falls back to this
            // full length.
            final long duration = item.getMediaDuration() * 1000L;
            final long start = editInfo != null ? editInfo.getVideoCutStartMs() : 0L;
            final long end = editInfo != null && editInfo.getVideoCutEndMs() > 0 ? editInfo.getVideoCutEndMs() : duration;
            final VideoEditInfo uploadEditInfo = new VideoEditInfo(false, start, end, thumbnail);
            MediaUploadManager.INSTANCE.uploadVideo(tempMsgId, path, thumbnail, uploadEditInfo, 100);

        } else {
            MediaUploadManager.INSTANCE.uploadImage(tempMsgId, path);
        }
    }

    @Override
    public void dispatch(final Class<?> clzz, final int requestCode, final Object... params) {
        // The picker returns its selection as a List in params[0]; anything in it that is not a
        // MediaDataItem is skipped.
        if (clzz == DynamicMediaMultiPickFragment.class && params != null && params.length != 0) {
            if (params[0] instanceof List) {
                for (final Object item : (List<?>) params[0]) {
                    if (item instanceof MediaDataItem) {
                        addMediaItem((MediaDataItem) item);
                    }
                }
            }

        }
    }

    private void releaseSoftKeyboardHelper() {
        if (softKeyboardHelper != null) {
            softKeyboardHelper.release();
            softKeyboardHelper = null;
        }
    }

    private void pickMediaFiles() {
        // Example: with four files attached, the picker is opened allowing at most two more.
        final int remainImage = COMMENT_IMAGE_MAX_NUM - mediaEntries.size();
        if (remainImage <= 0) {
            ToastUtil.showToast("最多上传" + COMMENT_IMAGE_MAX_NUM + "个文件");
            return;
        }
        final BaseFragment2 multiPickFragment = DynamicMediaMultiPickFragment.newInstance(remainImage, true,
                new MediaItemFilterConfig(5f, 20f, false, 100f, 10, 300, false, 1000));
        // Sends the picker's result back to this fragment, where it arrives through dispatch.
        multiPickFragment.setCallbackFinish(this);
        this.startFragment(multiPickFragment);
    }

    private void previewSelectedImage(final ReportSelectImageAdapter.ImageItem item) {
        if (item == null || TextUtils.isEmpty(item.getMediaId())) {
            return;
        }
        final ReportMediaEntry selectedEntry = mediaEntryMap.get(item.getMediaId());
        // Preview is only offered once this item's upload has succeeded and has a URL.
        if (selectedEntry == null || selectedEntry.uploadState != 1 || TextUtils.isEmpty(selectedEntry.url)) {
            ToastUtil.showToast("上传完成后可预览");
            return;
        }
        final List<MediaPreviewData> list = new ArrayList<>();
        int selectedIndex = 0;
        // The preview list holds only finished uploads, so selectedIndex is a position in that
        // filtered list. Example: entries A done, B failed, C done; tapping C gives list [A, C]
        // and index 1.
        for (int i = 0; i < mediaEntries.size(); i++) {
            final ReportMediaEntry entry = mediaEntries.get(i);
            if (entry.uploadState != 1 || TextUtils.isEmpty(entry.url)) {
                continue;
            }
            if (entry == selectedEntry) {
                selectedIndex = list.size();
            }
            if (entry.isVideo) {
                // A video without a thumbnail URL uses its own URL as the thumbnail.
                final String thumb = TextUtils.isEmpty(entry.thumbUrl) ? entry.url : entry.thumbUrl;
                list.add(new MediaPreviewData(MediaType2.VIDEO, entry.url, thumb));
            } else {
                list.add(new MediaPreviewData(MediaType2.PHOTO, entry.url, ""));
            }
        }
        if (list.isEmpty()) {
            return;
        }
        LiveMediaPreviewFragment.newInstanceWithListener(getChildFragmentManager(), list, selectedIndex, false, null);
    }

    private void removeSelectedImage(final ReportSelectImageAdapter.ImageItem item) {
        if (item == null || TextUtils.isEmpty(item.getMediaId())) {
            return;
        }
        // Removed from the map first; the returned entry is then taken out of the ordered list
        // too, keeping both in step.
        final ReportMediaEntry removed = mediaEntryMap.remove(item.getMediaId());
        if (removed != null) {
            mediaEntries.remove(removed);
            // Only an upload still running is cancelled; finished or failed ones have nothing to
            // stop.
            if (removed.uploadState == 0) {
                MediaUploadManager.INSTANCE.cancelUpload(removed.taskId);
            }
            updateUploadedFileList();
            updateSubmitButtonState();
        }
    }

    /**
     * Example: entries done "u1", failed, done "u2" give "u1,u2". With no finished entry the
     * result is an empty string.
     */
    private void updateUploadedFileList() {
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mediaEntries.size(); i++) {
            final ReportMediaEntry entry = mediaEntries.get(i);
            if (entry.uploadState != 1 || TextUtils.isEmpty(entry.url)) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(entry.url);
        }
        uploadedFileList = builder.toString();
    }

    private void trackConventionExposure() {
        // The exposure is reported only when the convention text is visible.
        if (commentConventionView != null && commentConventionView.getVisibility() == View.VISIBLE) {
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(46663)
                    .setServiceId("slipPage")
                    .put("currPage", "findMore")
                    .put("srcUrl", "评论举报")
                    .createTrace();
        }
    }

    /**
     * One attached file. taskId is the random id used by uploader, map and previewer. uploadState
     * is 0 while uploading, 1 after success and 2 after failure. url and thumbUrl are filled only
     * on success.
     */
    private static class ReportMediaEntry {
        final String taskId;
        int uploadState;
        String url;
        String thumbUrl;
        final boolean isVideo;

        ReportMediaEntry(final String taskId, final boolean isVideo) {
            this.taskId = taskId;
            this.isVideo = isVideo;
            uploadState = 0;
        }
    }

    private void submitReport() {
        final Map<String, String> params = new HashMap<>();
        // Every value is sent as a string; missing numeric arguments become "0".
        params.put("reportTypeId", "" + selectedTypeId);
        params.put("businessType", "" + getSafeArguments().getLong("businessType"));
        params.put("reportedAnchorUid", "" + getSafeArguments().getLong("reportedAnchorUid"));
        params.put("businessId", "" + getSafeArguments().getLong("businessId"));
        if (!TextUtils.isEmpty(contentEditText.getText().toString().trim())) {
            params.put("reportContent", escapeUnicode(contentEditText.getText().toString().trim()));
        }
        if (!TextUtils.isEmpty(uploadedFileList)) {
            params.put("reportFile", uploadedFileList);
        }
        // reporterData defaults to "{}" and goes through the same emoji escaping.
        params.put("reporterData", escapeUnicode(getSafeArguments().getString("reporterData", "{}")));
        params.put("reporterUid", "" + UserInfoManager.getUid2());
        Logger.d("mc_report", "sendReport params: " + params);

        postReport(params, new ResultCallback<String>() {
            @Override
            public void onSuccess(final String data) {
                // Dismissed before the canUpdateUi check so the dialog never stays open, even when
                // the page is gone.
                dismissProgressDialog();
                if (!canUpdateUi()) {
                    return;
                }
                if (TextUtils.isEmpty(data)) {
                    ToastUtil.showToast("提交失败");
                    return;
                }
                // Only a JSON body with code 200 counts as success and closes the page. Another
                // code shows the server's msg or a default text; a missing code or unparsable body
                // shows the generic failure toast.
                try {
                    final JSONObject result = new JSONObject(data);
                    if (result.has("code")) {
                        final int code = result.optInt("code");
                        final String msg = result.optString("msg");
                        if (code == 200) {
                            ToastUtil.showSuccessToast("举报成功，感谢您的反馈！");
                            finishFragment();
                        } else {
                            ToastUtil.showFailToast(TextUtils.isEmpty(msg) ? "举报失败！" : msg);
                        }
                    } else {
                        ToastUtil.showToast("提交失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast("提交失败");
                }
            }

            @Override
            public void onError(final int code, final String message) {
                dismissProgressDialog();
                if (!canUpdateUi()) {
                    return;
                }
                ToastUtil.showToast("提交失败");
            }
        });
    }

    private void refreshReportTypeList() {
        // A non-empty name list shows the form and a single-choice list. An empty one hides the
        // form and shows a network error page when offline, otherwise the no-content page.
        if (!reportTypeNames.isEmpty()) {
            scrollLayout.setVisibility(View.VISIBLE);
            onPageLoadingCompleted(BaseFragment.PageState2.OK);
            adapter = new ArrayAdapter<>(mContext, R.layout.main_item_single_choice_report, reportTypeNames);
            reportListView.setAdapter((ArrayAdapter) adapter);
            reportListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        } else {
            scrollLayout.setVisibility(View.GONE);
            if (!NetworkType.isNetworkAvailable(mContext)) {
                onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
            } else {
                onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
            }
        }
        if (reportListView != null) {
            // The click handler is set in both cases.
            reportListView.setOnItemClickListener((parent, view, position, id) -> onReportTypeClick(parent, view, position, id));
        }
    }

    private void loadPageConfig() {
        // The config object maps report titles to JSON strings; the string for the "report_title"
        // argument is parsed into ReportTipConfig.
        final JSONObject config = ConfigCenterImpl.getInstance().getJsonObject("toc", "description_tip");
        final Bundle args = getSafeArguments();
        final String reportTitle = args.getString("report_title");
        ReportTipConfig reportTip = null;
        if (config != null && !TextUtils.isEmpty(reportTitle) && config.has(reportTitle)) {
            final String reportTipJson = config.optString(reportTitle);
            try {
                // A parse failure leaves reportTip null, which gives the default title "举报" and a
                // hidden banner.
                reportTip = new Gson().fromJson(reportTipJson, ReportTipConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (reportTip == null || TextUtils.isEmpty(reportTip.getTitle())) {
            setTitle("举报");
        } else {
            setTitle(reportTip.getTitle());
        }
        if (reportTip == null || TextUtils.isEmpty(reportTip.getImageUrl())) {
            bannerImage.setVisibility(View.GONE);
        } else {
            ImageManager.getInstance(mContext).displayImageDefault(bannerImage, reportTip.getImageUrl(), DrawableIds.host_default_album);
            // The banner opens a web page only when a link URL is configured.
            if (!TextUtils.isEmpty(reportTip.getLinkUrl())) {
                final String linkUrl = reportTip.getLinkUrl();
                bannerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        startFragment(NativeHybridFragment.newInstance(linkUrl, true));
                    }
                });
            }
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerImage.getLayoutParams();
            // Height keeps a 343:68 ratio on the width minus 16 dp each side. Example: 1080 px
            // screen at density 3 gives 1080 − 96 = 984 and 984 × 68 / 343 = 195 px.
            final int width = DensityUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 16.0F) * 2;
            params.height = width * 68 / 343;
            bannerImage.setLayoutParams(params);
            bannerImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 把text的第一个字符设为红色
     */
    private void setHighlightedHint(final TextView textView, final String text) {
        // Empty text is cleared here because the span below covers index 0 to 1 and needs at least
        // one character.
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
            return;
        }
        final SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(HostColorIds.host_color_xmRed)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    private void showSubmitProgress() {
        // One dialog is created lazily and reused for later submissions.
        if (progressDialog == null) {
            progressDialog = new DelayedProgressDialog(getActivity());
        }
        // Not cancelable, so the user cannot dismiss it while the request is in flight.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle("请稍候");
        progressDialog.setMessage("正在提交您的反馈...");
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Recomputed after each text change, type selection and upload change. A running upload does
     * not disable the button; onSubmitClick checks that case.
     */
    private void updateSubmitButtonState() {
        final boolean hasType = selectedTypeId != -1;
        final String reason = contentEditText.getText().toString().trim();
        final boolean hasReason = !TextUtils.isEmpty(reason) && reason.length() >= COMMENT_REASON_MIN_WORDS;
        final boolean hasFile = uploadedFileList != null && !uploadedFileList.isEmpty();
        final boolean enabled = hasType && hasReason && hasFile;
        commitButton.setEnabled(enabled);
        // Selected mirrors enabled so the layout can style the active state.
        commitButton.setSelected(enabled);
    }

    private void setupSoftKeyboardHelper() {
        // Called from bindListeners; a second call keeps the first helper.
        if (softKeyboardHelper != null) {
            return;
        }
        softKeyboardHelper = new KeyboardHelper();
        softKeyboardHelper.init(mActivity);
        softKeyboardHelper.setListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(final int keyboardHeight) {
                if (!canUpdateUi()) {
                    return;
                }
                // When the keyboard appears, focus moves to the reason field.
                contentEditText.requestFocus();
            }

            @Override
            public void onKeyboardHidden(final int oldKeyboardHeight) {
                // When the keyboard hides, focus is dropped and the margin set by layoutListener
                // is reset.
                contentEditText.clearFocus();
                ((RelativeLayout.LayoutParams) scrollLayout.getLayoutParams()).bottomMargin = 0;
            }
        });
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected boolean onPrepareNoContentView() {
        return false;
    }

    @Override
    protected void onNoContentButtonClick(View view) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uploads still in state 0 are cancelled so none keeps running for a closed page.
        for (int i = 0; i < mediaEntries.size(); i++) {
            final ReportMediaEntry entry = mediaEntries.get(i);
            if (entry.uploadState == 0) {
                MediaUploadManager.INSTANCE.cancelUpload(entry.taskId);
            }
        }
        // Detaches from the shared upload manager so no callback reaches this fragment after
        // destruction.
        MediaUploadManager.INSTANCE.removeListener(uploadListener);
        if (imagePreviewer != null) {
            imagePreviewer.setCallback(null);
        }
        if (reportListView != null && reportListView.getViewTreeObserver() != null) {
            CommonUtils.removeGlobalLayoutListener(reportListView.getViewTreeObserver(), layoutListener);
            layoutListener = null;
        }
        if (inputMethodManager != null && contentEditText != null) {
            inputMethodManager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
        }
        releaseSoftKeyboardHelper();
    }

    @Override
    public void onMyResume() {
        tabIdInBugly = 38554;
        super.onMyResume();
        // ADJUST_RESIZE lets the window shrink for the keyboard, and STATE_ALWAYS_HIDDEN keeps the
        // keyboard closed on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Runs on each resume, so each return to the page reports another exposure.
        trackConventionExposure();
    }

    /**
     * Gson maps key "a" to the title, "b" to the banner image URL and "c" to the banner link URL.
     */
    public class ReportTipConfig {
        @SerializedName("b")
        private String imageUrl;
        @SerializedName("a")
        private String title;
        @SerializedName("c")
        private String linkUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
