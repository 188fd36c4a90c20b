/*
 * Keeps the in-memory list of accounts that have signed in, newest first and at most ten, and
 * mirrors it to the key-value store under key_current_login_accounts_new. loadAccounts fills the
 * list from the stored JSON only while the list is empty. addAccount and the remove methods edit
 * the list in memory, and saveAccounts writes it back asynchronously. Loading and saving also
 * recompute accountsJson and accountCount, so those getters reflect the list only as of the last
 * load or save.
 */
package app.support2;

import android.content.Context;
import android.text.TextUtils;

import app.storage2.MmkvUtil;
import app.util3.BackgroundExecutor;
import app.util3.JsonParseTask;

import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import login.UserInfoManager;

/**
 * 登录的账号
 */
public class LoginAccountManager {
    /**
     * Null until first loaded, added to or requested; getAccountList hands out this live list, so
     * callers' edits change it directly.
     */
    private List<LoginInfoModelNew> loginAccounts;
    private int accountCount;

    private String accountsJson = "";

    private static class InstanceHolder {
        private static final LoginAccountManager INSTANCE = new LoginAccountManager();

        static LoginAccountManager getInstance() {
            return INSTANCE;
        }
    }

    public static LoginAccountManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Collects the value of UserInfoManager.getUid2() and every account uid into a set, so
     * duplicates count once: accounts 5 and 7 with getUid2() returning 5 give accountCount 2 and
     * the JSON array of those uids. A null or empty list, or any exception, yields an empty
     * string; the null and empty cases leave accountCount unchanged.
     */
    private String buildAccountsJson(List<LoginInfoModelNew> loginInfoModelNewList) {
        String accountsJson = "";
        try {
            if (loginInfoModelNewList != null && !loginInfoModelNewList.isEmpty()) {
                Set<Long> uids = new HashSet<>();
                uids.add(UserInfoManager.getUid2());
                for (LoginInfoModelNew loginInfoModelNew : loginInfoModelNewList) {
                    uids.add(loginInfoModelNew.getUid());
                }
                accountCount = uids.size();
                accountsJson = JsonUtils.gson.toJson(uids);
                return accountsJson;
            }
        } catch (Exception e) {
        }
        return accountsJson;
    }

    public void addAccount(LoginInfoModelNew loginInfoModelNew) {
        // Accounts without a positive uid or a nickname are never stored.
        if (loginInfoModelNew == null || loginInfoModelNew.getUid() <= 0 || TextUtils.isEmpty(loginInfoModelNew.getNickname())) {
            return;
        }
        if (loginAccounts == null) {
            loginAccounts = new ArrayList<>();
        }
        // An entry with the same uid is removed first, so re-adding an account moves it to the
        // front instead of duplicating it.
        if (!loginAccounts.isEmpty()) {
            for(Iterator<LoginInfoModelNew> iterator = loginAccounts.iterator(); iterator.hasNext();) {
                LoginInfoModelNew next = iterator.next();
                if (next != null && next.getUid() == loginInfoModelNew.getUid()) {
                    iterator.remove();
                    break;
                }
            }

        }
        // With ten entries, the one at index 9 is dropped before the new one goes to index 0, so
        // the list holds ten again.
        if (loginAccounts.size() >= 10) {
            loginAccounts.remove(9);
        }
        this.loginAccounts.add(0, loginInfoModelNew);
    }

    /**
     * Only the list and the stored string are reset; accountsJson and accountCount keep their last
     * values until the next save or load.
     */
    public void clearAccounts(Context context) {
        if (!CommonUtils.isCollectionEmpty(loginAccounts)) {
            this.loginAccounts.clear();
        }
        MmkvUtil.getSecondaryStore().putString("key_current_login_accounts_new", "");
    }

    public List<LoginInfoModelNew> getAccountList() {
        if (loginAccounts == null) {
            loginAccounts = new ArrayList<>();
        }
        return loginAccounts;
    }

    public int getAccountCount() {
        return accountCount;
    }

    public String getAccountsJson() {
        return accountsJson;
    }

    public void removeAccount(LoginInfoModelNew loginInfoModelNew) {
        if (!CommonUtils.isCollectionEmpty(loginAccounts)) {
            // Removal goes through List.remove, so it depends on how LoginInfoModelNew defines
            // equals.
            loginAccounts.remove(loginInfoModelNew);
        }
    }

    public void removeAccountByUid(long uid) {
        if (!CommonUtils.isCollectionEmpty(loginAccounts)) {
            Iterator<LoginInfoModelNew> iterator = loginAccounts.iterator();
            while (iterator.hasNext()) {
                LoginInfoModelNew next = iterator.next();
                if (next  != null && next.getUid() == uid) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    public void saveAccounts(Context context) {
        if (!CommonUtils.isCollectionEmpty(loginAccounts)) {
            // The full list is serialized off the calling thread and stored when done, while
            // accountsJson is rebuilt right away from the in-memory list.
            new JsonParseTask<>().toJsonAsync(loginAccounts, new JsonParseTask.ResultCallback<String>() {
                @Override
                public void onError(Exception e) {
                    Logger.e(e);
                }

                @Override
                public void onSuccess(String result) {
                    MmkvUtil.getSecondaryStore().putString("key_current_login_accounts_new", result);
                }
            });
            accountsJson = buildAccountsJson(loginAccounts);
        } else {
            MmkvUtil.getSecondaryStore().putString("key_current_login_accounts_new", "");
        }
    }

    public void loadAccounts(Context context, boolean useBackgroundExecutor) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Stored data is read only when the in-memory list is empty, so accounts already
                // in memory are never replaced by the stored copy; a parse failure is logged and
                // leaves the list as it was.
                if (CommonUtils.isCollectionEmpty(loginAccounts)) {
                    //MMKV
                    String loginAccountsJsonStr = MmkvUtil
                            .getSecondaryStore()
                            .getString("key_current_login_accounts_new");
                    UserInfoManager.recordStep("step15");
                    if (!TextUtils.isEmpty(loginAccountsJsonStr)) {
                        try {
                            loginAccounts = JsonUtils.gson.fromJson(loginAccountsJsonStr,
                                    new TypeToken<List<LoginInfoModelNew>>() {
                                    }.getType());
                            accountsJson = buildAccountsJson(loginAccounts);
                        } catch (Exception e) {
                            Logger.e(e);
                        }
                    }
                    UserInfoManager.recordStep("step16");
                }
            }
        };
        // With useBackgroundExecutor false the load runs on the caller's thread, so the list is
        // ready on return.
        if (useBackgroundExecutor) {
            BackgroundExecutor.execute(task);
        } else {
            task.run();
        }
    }
}
