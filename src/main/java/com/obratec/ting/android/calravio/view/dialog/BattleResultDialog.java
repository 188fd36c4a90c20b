/*
 * Turns room users data into the result model of the base battle-result dialog. The base dialog's
 * win and tie checks are answered through FriendsModeUIManager.PkResultCheck. Callers pass the
 * data to showResult, which converts it and hands it to setResultInfo.
 */
package com.obratec.ting.android.calravio.view.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.host.view.AbsBattleResultDialog;

import app.chatroom3.ChatUserInfo;
import app.chatroom3.RoomUsersData;
import app.livechat.FriendsModeUIManager;

import java.util.ArrayList;
import java.util.List;

public class BattleResultDialog extends AbsBattleResultDialog {
    public BattleResultDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected boolean isRedWin(int teamId) {
        return FriendsModeUIManager.PkResultCheck.isWinResult(teamId);
    }

    @Override
    protected boolean isSameScore(int teamId) {
        return FriendsModeUIManager.PkResultCheck.isTieResult(teamId);
    }

    /**
     * Returns the dialog itself so the caller can chain further calls. A null data still produces
     * an empty model rather than skipping setResultInfo.
     */
    public Dialog showResult(RoomUsersData data) {
        setResultInfo(toResultModel(data));
        return this;
    }

    /**
     * Field mapping: cursor becomes the tip text, count the team id, and each user's online flag
     * marks the MVP. Nickname and uid are copied as they are.
     */
    private BattleResultInfo toResultModel(RoomUsersData data) {
        BattleResultInfo model = new BattleResultInfo();
        if (data != null) {
            model.tipText = data.cursor;
            model.teamId = data.count;

            List<ChatUserInfo> originUsers = data.users;

            // When the user list is null or empty, model.users is never assigned and keeps its
            // default.
            if (!CommonUtils.isCollectionEmpty(originUsers)) {
                List<ResultUser> users = new ArrayList<>(originUsers.size());
                for (ChatUserInfo chat : originUsers) {
                    ResultUser user = new ResultUser();
                    user.isMvp = chat.online;
                    user.nickname = chat.mNickname;
                    user.userId = chat.mUid;

                    users.add(user);
                }

                model.users = users;
            }
        }

        return model;
    }
}
