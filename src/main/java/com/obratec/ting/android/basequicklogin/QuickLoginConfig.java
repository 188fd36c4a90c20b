package com.obratec.ting.android.basequicklogin;

/**
 * Settings a quick-login provider is set up with; each provider's config adds its own.
 */
public interface QuickLoginConfig {
}
