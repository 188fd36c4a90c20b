/*
 * Plain mutable holder of a user's verification status in four categories, each an int code, with
 * refusal-reason strings for the personal and organization categories only. Setters store values
 * as given with no range check, so what each code means is up to whoever fills and reads it.
 */
package com.obratec.ting.android.host.data.model;

public class UserVerifyState {

    // 个人 审核状态
    private int personalVerifyState;
    // 机构 审核状态
    private int organizationVerifyState;
    // 个人审核拒绝原因
    private String personalVerifyRefuseMessage;
    // 机构 审核拒绝原因
    private String organizationVerifyRefuseMessage;
    // 商家 审核状态
    private int businessVerifyState;
    /**
     * Like the business state, this one has no paired refusal message field.
     */
    private int mcnVerifyState;

    public int getPersonalVerifyState() {
        return personalVerifyState;
    }

    public void setPersonalVerifyState(int personalVerifyState) {
        this.personalVerifyState = personalVerifyState;
    }

    public int getOrganizationVerifyState() {
        return organizationVerifyState;
    }

    public void setOrganizationVerifyState(int organizationVerifyState) {
        this.organizationVerifyState = organizationVerifyState;
    }

    /**
     * Returns null, not an empty string, until the setter has been called; each int state reads 0
     * in that case.
     */
    public String getPersonalVerifyRefuseMessage() {
        return personalVerifyRefuseMessage;
    }

    public void setPersonalVerifyRefuseMessage(String personalVerifyRefuseMessage) {
        this.personalVerifyRefuseMessage = personalVerifyRefuseMessage;
    }

    public String getOrganizationVerifyRefuseMessage() {
        return organizationVerifyRefuseMessage;
    }

    public void setOrganizationVerifyRefuseMessage(String organizationVerifyRefuseMessage) {
        this.organizationVerifyRefuseMessage = organizationVerifyRefuseMessage;
    }

    public int getBusinessVerifyState() {
        return businessVerifyState;
    }

    public void setBusinessVerifyState(int businessVerifyState) {
        this.businessVerifyState = businessVerifyState;
    }

    public int getMcnVerifyState() {
        return mcnVerifyState;
    }

    public void setMcnVerifyState(int mcnVerifyState) {
        this.mcnVerifyState = mcnVerifyState;
    }
}
