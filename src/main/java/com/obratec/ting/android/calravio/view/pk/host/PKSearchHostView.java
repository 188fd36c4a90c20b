/*
 * Lets a host look up another host by FM number for a PK and shows either that host's card or an
 * empty notice. A query starts from the search button, the keyboard search action or a tap on a
 * history record, which copies its FM id into the box first. The history list itself comes from
 * outside through setPkSearchRecordData, while its show and hide requests go back through the
 * PkSearchView listener. The keyboard opens when the view is attached and closes when it is
 * detached, and the back key or a tap on the top blank area removes the view.
 */
package com.obratec.ting.android.calravio.view.pk.host;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.liveurl.LiveRequestApi;
import app.priletec.ui.LiveSearchRecordAdapter;
import app.progress.ConfirmDialogBuilder;
import app.resources4.LiveViewIds;
import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.base.bean.PkCrossSearchModel;
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.calravio.data.model.pk.host.PrileTecSearchRecordModel;

import java.util.ArrayList;
import java.util.List;

import live.pk.search.PkSearchView;

import callback.ResultCallback;

/**
 * PK搜索主播
 */

public class PKSearchHostView extends LinearLayout implements View.OnClickListener {

    private EditText searchEdit;
    private InputMethodManager inputMethodManager;
    /**
     * Result card; it receives the search model, the media type and this view as its attach parent
     * on each successful lookup.
     */
    private PKAssignHostView hostInfoView;
    private View emptyView,topEmptyView;
    private Context context;
    private ImageView clearRecordView;
    private RecyclerView recordList;
    /**
     * Receives show/hide history requests; when it is null, clearing the box or confirming "clear
     * records" only updates this view.
     */
    private PkSearchView recordClickListener;
    private List<PrileTecSearchRecordModel> records;
    private LiveSearchRecordAdapter recordAdapter;
    private int mediaType;
    private ConstraintLayout recordLayout;

    private ConfirmDialogBuilder clearDialog;

    /**
     * The media type is set after the chained constructors have finished init, so init cannot use
     * it. Instances built from XML through the two-argument constructor keep 0.
     */
    public PKSearchHostView(Context context,int mediaType) {
        this(context, null);
        this.mediaType = mediaType;
    }

    public PKSearchHostView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKSearchHostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        View layout = LayoutInflater.from(context).inflate(R.layout.calravio_view_pk_search_host, this);
        recordLayout = layout.findViewById(LiveViewIds.search_record);
        clearRecordView = layout.findViewById(LiveViewIds.clear_record);
        recordList = layout.findViewById(LiveViewIds.search_record_rv);
        topEmptyView =  layout.findViewById(LiveViewIds.live_view_top_empty);
        topEmptyView.setOnClickListener(this);
        searchEdit = layout.findViewById(LiveViewIds.live_et_pk_search_fm);
        ImageView clearView = layout.findViewById(LiveViewIds.live_iv_search_clear);
        clearView.setOnClickListener(this);
        TextView searchView = layout.findViewById(LiveViewIds.live_tv_pk_search);
        searchView.setOnClickListener(this);
        hostInfoView = layout.findViewById(LiveViewIds.live_view_host_user_info_container);
        emptyView = layout.findViewById(LiveViewIds.live_tv_search_empty);
        clearRecordView.setOnClickListener(this);
        initRecordList();
        // Returning false leaves the editor's default handling in place after the search starts.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    // 执行搜索
                    searchByFmId();
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The clear icon keeps its layout visibility until the first text change, then shows
            // only while the box is non-empty.
            @Override
            public void afterTextChanged(Editable s) {
                // 假如没有输入内容，不显示清除按钮
                if(TextUtils.isEmpty(s.toString())){
                    clearView.setVisibility(GONE);
                }else{
                    clearView.setVisibility(VISIBLE);
                }
            }
        });
        searchEdit.setOnKeyListener(keyListener);

    }

    /**
     * The adapter starts with an empty list that setPkSearchRecordData later replaces; tapping a
     * record triggers a search for it.
     */
    private void initRecordList(){
        records = new ArrayList<>();
        recordAdapter = new LiveSearchRecordAdapter(getContext(),records);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recordList.setLayoutManager(layoutManager);
        recordList.setAdapter(recordAdapter);
        recordAdapter.setListener(search ->{
            onRecordSelected(search);
        });
    }

    private void showClearRecordDialog(){
        // The dialog is built once, on the activity on top at the first request, and reused
        // afterwards.
        if(clearDialog == null){
            clearDialog = new ConfirmDialogBuilder<>(BaseApplication.getTopActivity())
                    .setMessage(getContext().getString(R.string.liveaudi_clear_search_record))
                    .setCancelButton(com.obratec.ting.android.live.host.R.string.live_cancel, () -> dismissClearDialog())
                    .setOkButton(com.obratec.ting.android.live.host.R.string.live_certain, () -> confirmClearRecords());
        }
        clearDialog.show();
    }

    private void dismissClearDialog(){
        clearDialog.dismiss();
    }
    /**
     * No list is cleared here; the records are only affected through the listener's
     * hideSearchHistory, and the dialog is closed even without a listener.
     */
    private void confirmClearRecords(){
        if(recordClickListener != null){
            recordClickListener.hideSearchHistory();
        }
        clearDialog.dismiss();
    }

    private void onRecordSelected(PrileTecSearchRecordModel record){
        searchEdit.setText(String.valueOf(record.getFmId()));
        searchByFmId();
    }

    private void searchByFmId() {
        // The raw text is sent without trimming, so only a fully empty box is rejected before the
        // request.
        String fmId = searchEdit.getText().toString();
        if (TextUtils.isEmpty(fmId)) {
            ToastUtil.showToast("输入FM号");
            return;
        }
        LiveRequestApi.getPkCrossSearch(fmId, new ResultCallback<PkCrossSearchModel>() {
            @Override
            public void onSuccess(@Nullable PkCrossSearchModel model) {
                // All result areas are hidden first, then exactly one of the host card or the
                // empty notice is shown.
                showSearchResult();
                if(model != null) {
                    hostInfoView.setData(model);
                    hostInfoView.setMediaType(mediaType);
                    hostInfoView.setAttachParent(PKSearchHostView.this);
                    ViewUtils.showViews(hostInfoView);
                    ViewUtils.hideViews(emptyView);
                }else{
                    ViewUtils.showViews(emptyView);
                    ViewUtils.hideViews(hostInfoView);
                }
            }

            @Override
            public void onError(int code, String message) {
                // On failure only a toast appears, so the record or result areas keep their
                // previous state.
                ToastUtil.showToast("网络出错，请重试");
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        searchEdit.requestFocus();
        // The keyboard request is posted so it runs on the next pass of the message queue, after
        // the focus request above; the input service is fetched once and cached.
        searchEdit.post(new Runnable() {
            @Override
            public void run() {
                if(inputMethodManager == null) {
                    inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                inputMethodManager.showSoftInput(searchEdit,0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (ClickDebouncer.getInstance().onClick(v)) {
            int id = v.getId();
            if (id == LiveViewIds.live_iv_search_clear) {
                // Clearing the box also asks the listener to bring the history back.
                searchEdit.setText("");
                if(recordClickListener != null){
                    recordClickListener.showSearchHistory();
                }
            } else if (id == LiveViewIds.live_tv_pk_search) {
                // 搜索
                searchByFmId();
            } else if (id == LiveViewIds.live_view_top_empty) {
                // 退出
                ScreenUtil.removeFromParent(this);
            } else if (id == LiveViewIds.clear_record) {
                // 清空历史记录
                showClearRecordDialog();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The service may not be cached yet if the view is detached before the posted show runs,
        // so it is fetched here as well.
        if(inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(),0);
    }

    /**
     * 显示搜索结果
     */
    public void showSearchResult() {
        // The hiding only happens when the record section was found; the search callback still
        // shows its own result view afterwards.
        if (recordLayout != null) {
            // hide记录
            recordLayout.setVisibility(View.GONE);
            ViewUtils.hideViews(emptyView);
            ViewUtils.hideViews(hostInfoView);
        }
    }

    /**
     * 关键字搜索历史记录的点击监听
     */
    public void setPKSearchRecordClickListener(PkSearchView listener) {
        recordClickListener = listener;
    }

    /**
     * 设置关键字搜索的记录数组
     */
    public void setPkSearchRecordData(List<PrileTecSearchRecordModel> records) {
        // The list reference is replaced, not copied. The record section is shown, the result
        // views are hidden, and the adapter is handed the new list and refreshed.
        this.records = records;
        // 展示记录
        if (recordLayout != null) {
            recordLayout.setVisibility(VISIBLE);
            ViewUtils.hideViews(emptyView);
            ViewUtils.hideViews(hostInfoView);
        }
        if (recordAdapter != null) {
            recordAdapter.setData(this.records);
            recordAdapter.notifyDataSetChanged();
        }
    }

    View.OnKeyListener keyListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the release of the back key removes the view and is consumed; the key-down
            // event is passed on.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                ScreenUtil.removeFromParent(PKSearchHostView.this);
                return true;
            }
            return false;
        }
    };
}
