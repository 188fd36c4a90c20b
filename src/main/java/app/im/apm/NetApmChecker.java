/*
 * Decides whether a network timing record is fit to keep, with one static method per record type
 * and no shared state. Both reject a non-positive port or an empty host first. A success is then
 * judged by its process tag against a timing bound of 0 to 5500 inclusive, and a failure passes
 * only with a positive error code.
 */
package app.im.apm;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.chatroom.ValtaLio;
import com.obratec.ting.android.im.base.model.apm.ImNetApmInfo;

public class NetApmChecker {

    /**
     * A failure record skips every timing check: with isSuccess false, errCode 3 returns true
     * whatever the times hold, while errCode 0 or below returns false.
     */
    public static boolean isApmInfoValid(@NonNull ImNetApmInfo imNetApmInfo) {
        if (imNetApmInfo.currentPort <= 0 || TextUtils.isEmpty(imNetApmInfo.currentHost)) {
            return false;
        }
        if (imNetApmInfo.isSuccess) {
            // 成功时耗时须在 0 到 5500ms 之间，未知阶段视为无效
            if (TextUtils.equals(imNetApmInfo.processTag, "process_connect")) {
                return imNetApmInfo.connectTime >= 0 && imNetApmInfo.connectTime <= 5500;
            } else if (TextUtils.equals(imNetApmInfo.processTag, "process_join")) {
                // The join stage is bounded by sendProcessTime, not connectTime, so a join record
                // with connectTime 9000 and sendProcessTime 200 still passes.
                return imNetApmInfo.sendProcessTime >= 0 && imNetApmInfo.sendProcessTime <= 5500;
            } else if (TextUtils.equals(imNetApmInfo.processTag, "process_send")) {
                return !TextUtils.isEmpty(imNetApmInfo.sendMsgTypeName)
                        && imNetApmInfo.sendProcessTime >= 0
                        && imNetApmInfo.sendProcessTime <= 5500;
            }
            return false;
        } else {
            if (imNetApmInfo.errCode <= 0) {
                return false;
            }
        }
        return true;
    }


    /**
     * Same rules as isApmInfoValid, applied to a ValtaLio. The two methods must be kept in step
     * when the limits change.
     */
    public static boolean isApmRecordValid(@NonNull ValtaLio record) {
        if (record.currentPort <= 0 || TextUtils.isEmpty(record.currentHost)) {
            return false;
        }
        if (record.isSuccess) {
            // 成功时耗时须在 0 到 5500ms 之间，未知阶段视为无效
            if (TextUtils.equals(record.process, "process_connect")) {
                return record.connectAttemptTime >= 0 && record.connectAttemptTime <= 5500;
            } else if (TextUtils.equals(record.process, "process_join")) {
                // Mirrors the join branch of isApmInfoValid: sendAttemptTime, not
                // connectAttemptTime, bounds the join stage here.
                return record.sendAttemptTime >= 0 && record.sendAttemptTime <= 5500;
            } else if (TextUtils.equals(record.process, "process_send")) {
                return !TextUtils.isEmpty(record.sendMsgTypeName)
                        && record.sendAttemptTime >= 0
                        && record.sendAttemptTime <= 5500;
            }
            return false;
        } else {
            if (record.errCode <= 0) {
                return false;
            }
        }
        return true;
    }
}
