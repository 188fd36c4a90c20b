/*
 * Shows the locally remembered logins as a list from which the user can switch to another account,
 * add a new login, or enter a manage mode to remove saved ones. initUi reads the arguments, builds
 * the RecyclerView and loads accounts from LoginAccountManager, storing the current login first.
 * The title-bar action flips manageMode, which the adapter, the title button and the add-account
 * hint all read. A switch installs a global cookie processor that rewrites the uid and token for
 * the switch-user request and removes it in both callbacks; on success the login state changes and
 * the page exits.
 */
package com.obratec.ting.android.login.fragment;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.manager.request.ParamProcessor;
import com.obratec.ting.android.host.model.base.BaseModel;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.view.dialog.BottomMenuClickDialogV2;
import com.obratec.ting.android.login.R;
import com.obratec.ting.android.xmutil.NetworkType;

import app.support2.LoginAccountManager;
import app.account.request.AccountRequest;
import callback.ResultCallback;
import app.progress.ConfirmDialogBuilder;
import login.LoginUtil;
import login.UserInfoManager;
import app.passport.PassportUrls;
import host.resources.DrawableRes2;
import host.resources.HostColorIds;
import host.resources.ViewIds;
import app.router.BundleRouter;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.ui.util.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeAccountFragment extends BaseFragment2 {

    private RecyclerView recyclerView;
    private AccountAdapter adapter;
    /**
     * Copy of the manager's list used directly by the adapter; index 0 is always rendered as the
     * current login.
     */
    private final List<LoginInfoModelNew> accounts = new ArrayList<>();
    private boolean forceToMySpace = true;// 切换成功后是否跳转到“我的”页面
    /**
     * While true, the add row is hidden, the current row is dimmed, remove buttons appear and row
     * taps do nothing; it changes only through setManageMode.
     */
    private boolean manageMode = false;
    /**
     * Taken from the title bar's "tagManage" view in setTitleBar; until then updateManageButton
     * returns early.
     */
    private TextView manageButton;
    private TextView addAccountHint;// 管理账号模式下隐藏
    /**
     * Kept in a field so the item-click listener can dismiss it; reset to null after a click.
     */
    private BottomMenuClickDialogV2 removeDialog;

    public ChangeAccountFragment() {
        super(true, null);
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.login_fra_change_account;
    }

    @Override
    protected String getPageLogicName() {
        return "切换账号登录";
    }

    @Override
    public int getTitleBarResourceId() {
        return ViewIds.login_title_bar;
    }

    @Override
    protected void initUi(Bundle bundle) {
        // A missing key defaults to true, so with no arguments a successful switch goes to the My
        // page.
        if (getArguments() != null) {
            forceToMySpace = getArguments().getBoolean("forceToMySpaceIfSuccess", true);
        }
        setTitle(R.string.login_change_account_title);
        LoginUtil.oneKeyLoginWithCallback(mContext, false, true, null);
        initViews();
    }

    @Override
    protected void loadData() {
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(ViewIds.login_rv_accounts);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new AccountDividerDecoration());
        adapter = new AccountAdapter();
        recyclerView.setAdapter(adapter);
        addAccountHint = (TextView) findViewById(ViewIds.login_tv_add_account_hint);
        // Fills the manager from storage before loadAccounts reads getAccountList.
        LoginAccountManager.getInstance().loadAccounts(mContext, false);
        loadAccounts();
    }

    private void loadAccounts() {
        LoginInfoModelNew currentAccount = UserInfoManager.getCurrentInstance().awaitLoginInfo();
        if (currentAccount != null) {
            // 确保当前登录账号已记录在列表中
            LoginAccountManager.getInstance().addAccount(currentAccount);
            LoginAccountManager.getInstance().saveAccounts(BaseApplication.getMyApplicationContext());
        }
        List<LoginInfoModelNew> list = LoginAccountManager.getInstance().getAccountList();
        // With an empty manager list the existing accounts and adapter are left untouched rather
        // than cleared, but the manage button is still refreshed.
        if (!CommonUtils.isCollectionEmpty(list)) {
            accounts.clear();
            accounts.addAll(list);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        updateManageButton();
    }

    /**
     * Both accounts must be non-null and the network connected; otherwise it returns, at most with
     * a toast, before any cookie processor is installed.
     */
    private void switchAccount(LoginInfoModelNew targetAccount) {
        LoginInfoModelNew currentAccount = UserInfoManager.getCurrentInstance().awaitLoginInfo();
        if (targetAccount == null || currentAccount == null) {
            return;
        }
        if (!NetworkType.isConnectTONetWork(mContext)) {
            ToastUtil.showToast(R.string.login_network_unavailable);
            return;
        }
        // The processor is global on CommonRequestM and rewrites only cookies for URLs containing
        // the switch-user URL; both callbacks reset it to null so later requests go out unchanged.
        CommonRequestM.getInstanse().setHandlerCommonCookie(new ParamProcessor() {
            @Override
            public String process(String cookie, String url) {
                if (!TextUtils.isEmpty(cookie) && !TextUtils.isEmpty(url) && url.contains(PassportUrls.getInstance().getSwitchUserUrl())) {
                    // index > 0 means a marker at the very start of the cookie is ignored, as is a
                    // missing one.
                    int index = cookie.indexOf("&_token=");
                    if (index > 0) {
                        StringBuilder sb = new StringBuilder(cookie);
                        String originSb = currentAccount.getUid() + "&" + currentAccount.getToken();
                        String replaceSb = targetAccount.getUid() + "&" + targetAccount.getToken();
                        // "&_token=" is 8 characters, so index + 8 is the first character after
                        // it. For current uid 100 and token abc, originSb is "100&abc" (length 7),
                        // and the 7 characters from there are replaced by the target's
                        // "uid&token". The range comes only from that length; the text in it is
                        // not compared.
                        sb.replace(index + 8, index + 8 + originSb.length(), replaceSb);
                        cookie = sb.toString();
                    }
                }
                return cookie;
            }
        });

        Map<String, String> params = new HashMap<>();
        // The uid before switching, sent as a string; the target identity travels only in the
        // rewritten cookie.
        params.put("preUid", "" + currentAccount.getUid());
        AccountRequest.requestBaseModel(params, new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(@Nullable BaseModel baseModel) {
                CommonRequestM.getInstanse().setHandlerCommonCookie(null);
                // The processor is reset before the canUpdateUi check, so it is removed even when
                // the page is gone.
                if (!canUpdateUi() || baseModel == null) {
                    return;
                }
                // ret 0 means success: cached login data is cleared, the target becomes the login
                // state, then exitPage chooses where to go.
                if (baseModel.getRet() == 0) {
                    UserInfoManager.clearLoginCaches(mContext);
                    UserInfoManager.getCurrentInstance().onLoginStateChanged(targetAccount);
                    exitPage();
                } else {
                    // 展示错误提示信息
                    ToastUtil.showToast(!TextUtils.isEmpty(baseModel.getMsg()) ? baseModel.getMsg() : "切换账号失败！请稍后重试");
                }
            }

            @Override
            public void onError(int code, String msg) {
                CommonRequestM.getInstanse().setHandlerCommonCookie(null);
                if (!canUpdateUi()) {
                    return;
                }
                if (code == 50) {
                    // token 失效，需要重新登录
                    new ConfirmDialogBuilder<>(getActivity())
                            .setCancelable(false)
                            .setMessageWithGravity(R.string.login_invalid_token_msg, Gravity.CENTER)
                            .setOkButton(R.string.login_hint_login_goto_login, new ConfirmDialogBuilder.DialogButtonListener() {
                                @Override
                                public void onClick() {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("jumpToMySpace", true);
                                    UserInfoManager.loginWithExtras(mContext, 1000, bundle);
                                }
                            })
                            .show();
                } else {
                    // An empty server message falls back to the generic failure text, as in
                    // onSuccess.
                    ToastUtil.showToast(TextUtils.isEmpty(msg) ? "切换账号失败！请稍后重试" : msg);
                }
            }
        });
    }

    private void clearMinimizeRoom() {
        // 清除最小化的房间
        try {
            // The cast and call sit in the try, so an absent or differently typed "live" router
            // only prints a stack trace and the caller goes on.
            LiveActionRouter liveActionRouter = (LiveActionRouter) BundleRouter.getActionRouter("live");
            liveActionRouter.getFunctionAction().clearMinimizeVirtualRoom();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openAddAccount() {
        // The cap counts the in-memory list: at 10 or more saved accounts a toast is shown and
        // login is not started.
        if (accounts.size() >= 10) {
            ToastUtil.showToast(R.string.login_account_reach_limit);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("jumpToMySpace", true);
        UserInfoManager.loginWithExtras(mContext, 1000, bundle);
    }

    private void showRemoveDialog(LoginInfoModelNew account) {
        if (account == null || getActivity() == null) {
            return;
        }
        List<BottomMenuClickDialogV2.MenuItem> list = new ArrayList<>();
        // A single menu item; any click on it removes the account.
        list.add(new BottomMenuClickDialogV2.MenuItem(getString(R.string.login_confirm_remove_account),
                ContextCompat.getColor(mContext, HostColorIds.login_color_f86442), 16, 0, 0));
        removeDialog = new BottomMenuClickDialogV2.Builder(getActivity())
                .setTitle(getString(R.string.login_remove_account_dialog_title))
                .setShowClose(true)
                .setItems(list)
                .setListener(new BottomMenuClickDialogV2.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (removeDialog != null) {
                            removeDialog.dismiss();
                            removeDialog = null;
                        }
                        // Uses the account captured when the dialog was built, not a position, so
                        // later list changes do not shift the target.
                        removeAccount(account);
                    }
                })
                .build();
        // Shown only if the builder returned a dialog.
        if (removeDialog != null) {
            removeDialog.show();
        }
    }

    private void removeAccount(LoginInfoModelNew account) {
        // Removed from the manager and persisted first, then from the local list the adapter
        // reads.
        LoginAccountManager.getInstance().removeAccount(account);
        LoginAccountManager.getInstance().saveAccounts(mContext);
        accounts.remove(account);
        // Manage mode stays on only while more than one account remains. Example: with 3 accounts,
        // removing one leaves 2 and mode stays on; removing another leaves 1 (the current) and
        // mode turns off, which restores the add row and hint.
        setManageMode(accounts.size() > 1);
    }

    /**
     * A full refresh is needed because the item count changes with the add row and every row's
     * alpha and remove button depend on the mode.
     */
    private void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        updateManageButton();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (addAccountHint != null) {
            addAccountHint.setVisibility(manageMode ? View.GONE : View.VISIBLE);
        }
    }

    private void exitPage() {
        // When the host is not MainActivity and forceToMySpace is set, the fragment is neither
        // finished nor navigated.
        if (forceToMySpace) {
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).gotoMySpacePage(null);
            }
        } else {
            finish();
        }
    }

    private void updateManageButton() {
        if (manageButton == null) {
            return;
        }
        // Hidden with zero or one account, since only the current row would be listed and it never
        // shows a remove button.
        manageButton.setVisibility(accounts.size() > 1 ? View.VISIBLE : View.GONE);
        manageButton.setText(manageMode ? R.string.login_complete : R.string.login_manage_account);
    }

    @Override
    protected void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        // The tag "tagManage" is used below to find the created view.
        TitleBar.TitleAction action = new TitleBar.TitleAction("tagManage", 1,
                R.string.login_manage_account, 0, HostColorIds.login_color_131313_cfcfcf,
                TextView.class, 0, 16);
        action.setTextSize(16);
        titleBar.addAction(action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickDebouncer.getInstance().onClick(v)) {
                    return;
                }
                setManageMode(!manageMode);
            }
        });
        titleBar.relayout();
        // The lookup runs after relayout, and the view is kept only if it is a TextView.
        View manageView = titleBar.findItemView("tagManage");
        if (manageView instanceof TextView) {
            manageButton = (TextView) manageView;
        }
        // loadAccounts also calls updateManageButton, so text and visibility match the data
        // whichever of the two runs last.
        updateManageButton();
    }

    private class AccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Positions past the account list are the add row. Example: with 3 accounts, positions 0–2
         * are type 0 and position 3 is type 1.
         */
        @Override
        public int getItemViewType(int position) {
            if (position < accounts.size()) {
                return 0;
            }
            return 1;
        }

        @Override
        public int getItemCount() {
            // Example: 3 accounts give 4 items normally and 3 in manage mode, where the add row is
            // dropped.
            return accounts.size() + (manageMode ? 0 : 1);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.login_item_add_account, parent, false);
                return new AddAccountViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.login_item_change_account, parent, false);
                return new AccountViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AddAccountViewHolder) {
                // The add row is always last, so it gets the bottom-corner background.
                holder.itemView.setBackgroundResource(DrawableRes2.host_bg_list_selector_white_bottom_corner_12);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickDebouncer.getInstance().onClick(v)) {
                            return;
                        }
                        clearMinimizeRoom();
                        openAddAccount();
                    }
                });
                return;
            }
            // Guards against a stale position once the list has shrunk.
            if (position < 0 || position >= accounts.size()) {
                return;
            }
            LoginInfoModelNew account = accounts.get(position);
            if (account == null) {
                return;
            }
            AccountViewHolder viewHolder = (AccountViewHolder) holder;
            // Position 0 stands for the logged-in account; it gets the status icon, never a remove
            // button, and ignores taps.
            boolean current = position == 0;
            if (position == 0) {
                viewHolder.itemView.setBackgroundResource(DrawableRes2.host_bg_list_selector_white_top_corner_12);
            } else if (position == getItemCount() - 1) {
                viewHolder.itemView.setBackgroundResource(DrawableRes2.host_bg_list_selector_white_bottom_corner_12);
            } else {
                viewHolder.itemView.setBackgroundResource(DrawableRes2.host_bg_list_selector_white);
            }
            String logoUrl = account.getMobileMiddleLogo();
            // The tag holds the URL last loaded into this recycled view, so rebinding with the
            // same URL skips reloading; an empty tag always reloads.
            String preIcon = viewHolder.avatar.getTag() instanceof String ? viewHolder.avatar.getTag().toString() : "";
            if (TextUtils.isEmpty(preIcon) || !TextUtils.equals(logoUrl, preIcon)) {
                viewHolder.avatar.setTag(logoUrl);
                ImageManager.getInstance(mContext).displayImageDefault(viewHolder.avatar, logoUrl, -1);
            }
            viewHolder.name.setText(account.getNickname());
            String mobile = account.getMobile();
            if (TextUtils.isEmpty(mobile)) {
                viewHolder.mobile.setVisibility(View.GONE);
            } else {
                viewHolder.mobile.setVisibility(View.VISIBLE);
                viewHolder.mobile.setText(getString(R.string.login_account_mobile_format, mobile));
            }
            float alpha = 1.0f;
            // Only the current row's avatar, name and mobile are dimmed to 0.5 in manage mode;
            // other rows stay at 1.0.
            if (manageMode && current) {
                alpha = 0.5f;
            }
            viewHolder.avatar.setAlpha(alpha);
            viewHolder.name.setAlpha(alpha);
            viewHolder.mobile.setAlpha(alpha);

            alpha = 1.0f;
            // The status icon is dimmed on every row in manage mode, but it is visible only on the
            // current row.
            if (manageMode) {
                alpha = 0.5f;
            }
            viewHolder.loginStatus.setAlpha(alpha);
            viewHolder.loginStatus.setImageResource(DrawableRes2.host_radiobutton_selected_n_n_fill_n_16);
            viewHolder.loginStatus.setVisibility(current ? View.VISIBLE : View.GONE);

            // Remove buttons appear only on non-current rows in manage mode.
            viewHolder.removeButton.setVisibility(manageMode && !current ? View.VISIBLE : View.GONE);
            viewHolder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickDebouncer.getInstance().onClick(v)) {
                        return;
                    }
                    showRemoveDialog(account);
                }
            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickDebouncer.getInstance().onClick(v)) {
                        return;
                    }
                    // position is the value captured at bind time; taps in manage mode or on row 0
                    // do nothing, so only another account can be switched to.
                    if (manageMode || position <= 0) {
                        return;
                    }
                    // 清除当前最小化的房间。
                    clearMinimizeRoom();
                    switchAccount(account);
                }
            });
        }
    }

    /**
     * Draws a 1-pixel line under every item except the last, starting 68dp in from the row's left
     * edge.
     */
    private class AccountDividerDecoration extends RecyclerView.ItemDecoration {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int dividerHeight;
        private final int leftInset;

        AccountDividerDecoration() {
            paint.setColor(ContextCompat.getColor(mContext, HostColorIds.host_color_80dcdcdc_2a2a2a));
            // Raw pixels, not converted from dp.
            dividerHeight = 1;
            leftInset = DensityUtils.dpToPx(mContext, 68.0F);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // state.getItemCount includes the add row, so in normal mode the last account gets a
            // divider and the add row does not; in manage mode the last account has none.
            if (position < state.getItemCount() - 1) {
                outRect.bottom = dividerHeight;
            }
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position == RecyclerView.NO_POSITION) {
                    continue;
                }
                if (position < state.getItemCount() - 1) {
                    int top = child.getBottom();
                    // Example: for a row spanning 0 to 1080 px, the line runs from 68dp converted
                    // to px up to 1080, just below the row's bottom.
                    int left = child.getLeft() + leftInset;
                    int right = child.getRight();
                    int bottom = top + dividerHeight;
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
        }
    }

    /**
     * Child views are looked up once per inflated row and reused on each bind.
     */
    private static class AccountViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView name;
        TextView mobile;
        ImageView loginStatus;
        TextView removeButton;

        AccountViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(ViewIds.login_iv_avatar);
            name = itemView.findViewById(ViewIds.login_tv_name);
            mobile = itemView.findViewById(ViewIds.login_tv_mobile);
            loginStatus = itemView.findViewById(ViewIds.login_iv_login_status);
            removeButton = itemView.findViewById(ViewIds.login_tv_remove);
        }
    }

    /**
     * The add row has no child views; its click listener is set on itemView in onBindViewHolder.
     */
    private static class AddAccountViewHolder extends RecyclerView.ViewHolder {

        AddAccountViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
