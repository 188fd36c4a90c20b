/*
 * Handles the reply to a relationship animation request for AudienceHeaderComponent. If the first
 * relation in the reply matches the request that was sent, the owner plays that relation's
 * template, using the reply's per-play count. A null reply or an error is only logged.
 */
package com.obratec.ting.android.calravio.components.header;

import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.lib.base.bean.UserRelationshipAnimationRsp;
import com.obratec.ting.android.live.common.lib.base.bean.UserRelationshipReqUnit;
import com.obratec.ting.android.live.common.lib.base.bean.UserRelationshipRspUnit;
import com.obratec.ting.android.xmutil.Logger;

import java.util.List;

import callback.ResultCallback;

class RelationshipAnimationCallback implements ResultCallback<UserRelationshipAnimationRsp> {

    final AudienceHeaderComponent owner;
    final UserRelationshipReqUnit request;

    RelationshipAnimationCallback(AudienceHeaderComponent owner, UserRelationshipReqUnit request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onSuccess(@Nullable UserRelationshipAnimationRsp rsp) {
        if (rsp == null) {
            Logger.i("RelationshipAnimation", "reqEmpty()");
            return;
        }
        List<UserRelationshipRspUnit> rspList = rsp.getUserRelations();
        int showTime = rsp.getPerPlayTimes();
        // Only the first element is checked, so a match in second place plays nothing.
        if (!rspList.isEmpty() && rspList.get(0).match(request)) {
            UserRelationshipRspUnit unit = rspList.get(0);
            owner.playSvgAnimation(unit.getTemplateId(), showTime);
        }
    }

    @Override
    public void onError(int code, String message) {
        Logger.i("RelationshipAnimation", "reqError(" + code + "): " + message);
    }
}
