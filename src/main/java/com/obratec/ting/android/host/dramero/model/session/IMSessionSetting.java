/*
 * Per-session flags and a grade held as ints, with -1 as the unset value for every field except
 * isReplied, which starts at 0. IMChatSession creates one lazily from its setters.
 */
package com.obratec.ting.android.host.dramero.model.session;

public class IMSessionSetting {
    public int isMyFollow = -1;
    public int isMyFan = -1;
    public int isOfficial = -1;
    public int isNoReadNum = -1;//是否不展示未读数
    public int isInBlacklist = -1;
    public int anchorGrade = -1;
    public int isReplied = 0;

    /**
     * Copies all seven fields, so the copy can change independently of this one.
     */
    public IMSessionSetting copy(){
        IMSessionSetting setting = new IMSessionSetting();
        setting.isMyFollow = this.isMyFollow;
        setting.isMyFan = this.isMyFan;
        setting.isOfficial = this.isOfficial;
        setting.isNoReadNum = this.isNoReadNum;
        setting.isInBlacklist = this.isInBlacklist;
        setting.anchorGrade = this.anchorGrade;
        setting.isReplied = this.isReplied;

        return setting;
    }
}
