/*
 * Chat user extended with a list of per-mic score entries and a score value. toString prints only
 * the list, leaving out the score and the inherited user fields.
 */
package live.pk.entity;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser;

import java.util.List;

public class CommonMicPkPanelScore extends BaseCommonChatUser {
    private List<CommonMicPkScores> micPkScores;
    private long score;

    public List<CommonMicPkScores> getMicPkScores() {
        return this.micPkScores;
    }

    public void setMicPkScores(List<CommonMicPkScores> micPkScores) {
        this.micPkScores = micPkScores;
    }

    public void setScore(long score) {
        this.score = score;
    }

    @Override
    public String toString() {
        return "CommonMicPkPanelScore{micPkScores=" + this.micPkScores + '}';
    }
}
