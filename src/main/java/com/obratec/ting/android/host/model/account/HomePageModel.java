/*
 * Account data for a user's home page, extending UserInfoModel with grades, counts, identifiers,
 * texts and display flags. Each field is private, with a getter and a setter that only return or
 * assign it, with no checks and no link between fields. Values therefore default to 0, false or
 * null until set, and they can be set in any order.
 */
package com.obratec.ting.android.host.model.account;

public class HomePageModel extends UserInfoModel {
    /**
     * Has no inline note; read by isShowRealNameGuide and false until set.
     */
    private boolean showRealNameGuide;

    private String personalSignature;//个性签名
    /**
     * Kept as a raw long; nothing here converts or checks its unit.
     */
    private long registerTime;//注册时间
    private int incomeIdentifier;//收入标识
    private boolean needChangeNickname;//是否需要修改昵称
    private int anchorGrade;//主播等级
    private int newThirdRegisters;//新第三方注册登入
    private int anchorCategoryId;//主播分类id
    private int followingTags;//我关注的标签
    private int stateInfoIdentifier;//状态信息标识
    private int userGrade;//用户等级
    private boolean ifShowBubble;//是否显示气泡
    private String guideTextForChangeNickName;//修改昵称提示
    /**
     * Has no inline note; 0 until setAnchorScore is called.
     */
    private int anchorScore;
    private int userType;//用户类型

    /**
     * Counts are plain ints with no lower bound, so a negative value passed to a setter is stored
     * as given.
     */
    private int followings;//我关注的人
    private String userTitle;//用户勋章
    private String ptitle;//职业
    private String company;//公司
    private int messages;//私信数量
    private int noReadFollowers;//未读粉丝数
    /**
     * Has no inline note; paired with getLeters and setLeters below.
     */
    private int leters;

    /**
     * Getters return the field directly; String getters return null when nothing was set.
     */
    public int getAnchorCategoryId() {
        return this.anchorCategoryId;
    }

    public int getAnchorGrade() {
        return this.anchorGrade;
    }

    public int getAnchorScore() {
        return this.anchorScore;
    }

    public String getCompany() {
        return this.company;
    }

    public int getFollowingTags() {
        return this.followingTags;
    }

    public int getFollowings() {
        return this.followings;
    }

    /**
     * Null when no guide text was set, so callers must handle that before showing it.
     */
    public String getGuideTextForChangeNickName() {
        return this.guideTextForChangeNickName;
    }

    public int getIncomeIdentifier() {
        return this.incomeIdentifier;
    }

    public int getLeters() {
        return this.leters;
    }

    public int getMessages() {
        return this.messages;
    }

    public int getNewThirdRegisters() {
        return this.newThirdRegisters;
    }

    public int getNoReadFollowers() {
        return this.noReadFollowers;
    }

    public String getPersonalSignature() {
        return this.personalSignature;
    }

    public String getPtitle() {
        return this.ptitle;
    }

    public long getRegisterTime() {
        return this.registerTime;
    }

    public int getStateInfoIdentifier() {
        return this.stateInfoIdentifier;
    }

    public int getUserGrade() {
        return this.userGrade;
    }

    public String getUserTitle() {
        return this.userTitle;
    }

    public int getUserType() {
        return this.userType;
    }

    /**
     * Boolean getters put the is prefix on the field name as written, so this flag is read through
     * isIfShowBubble.
     */
    public boolean isIfShowBubble() {
        return this.ifShowBubble;
    }

    public boolean isNeedChangeNickname() {
        return this.needChangeNickname;
    }

    public boolean isShowRealNameGuide() {
        return this.showRealNameGuide;
    }

    /**
     * Setters only assign, with no validation or side effect.
     */
    public void setAnchorCategoryId(int anchorCategoryId) {
        this.anchorCategoryId = anchorCategoryId;
    }

    public void setAnchorGrade(int anchorGrade) {
        this.anchorGrade = anchorGrade;
    }

    public void setAnchorScore(int anchorScore) {
        this.anchorScore = anchorScore;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setFollowingTags(int followingTags) {
        this.followingTags = followingTags;
    }

    public void setFollowings(int followings) {
        this.followings = followings;
    }

    public void setGuideTextForChangeNickName(String guideTextForChangeNickName) {
        this.guideTextForChangeNickName = guideTextForChangeNickName;
    }

    public void setIfShowBubble(boolean ifShowBubble) {
        this.ifShowBubble = ifShowBubble;
    }

    public void setIncomeIdentifier(int incomeIdentifier) {
        this.incomeIdentifier = incomeIdentifier;
    }

    public void setLeters(int leters) {
        this.leters = leters;
    }

    public void setMessages(int messages) {
        this.messages = messages;
    }

    public void setNeedChangeNickname(boolean needChangeNickname) {
        this.needChangeNickname = needChangeNickname;
    }

    public void setNewThirdRegisters(int newThirdRegisters) {
        this.newThirdRegisters = newThirdRegisters;
    }

    public void setNoReadFollowers(int noReadFollowers) {
        this.noReadFollowers = noReadFollowers;
    }

    /**
     * Any string, including null or empty, is stored as passed.
     */
    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public void setPtitle(String ptitle) {
        this.ptitle = ptitle;
    }

    /**
     * Stores the long unchanged; no conversion between time units happens here.
     */
    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public void setShowRealNameGuide(boolean showRealNameGuide) {
        this.showRealNameGuide = showRealNameGuide;
    }

    public void setStateInfoIdentifier(int stateInfoIdentifier) {
        this.stateInfoIdentifier = stateInfoIdentifier;
    }

    public void setUserGrade(int userGrade) {
        this.userGrade = userGrade;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
