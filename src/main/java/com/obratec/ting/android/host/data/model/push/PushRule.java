package com.obratec.ting.android.host.data.model.push;

/**
 * One push rule of a PushRuleResult's data list (its fields are read by no code here).
 */
public class PushRule {
}
