/*
 * Interface with no members; HybridAPI.setConfig stores an implementation on the singleton.
 */
package com.obratec.ting.android.hybridview;

public interface HybridConfig {
}
