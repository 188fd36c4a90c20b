package com.evvemex.liveness;

/**
 * Expansion states of a panel.
 */
public enum PanelExpandState {
    Normal,
    HALF_EXPAND,
    FULL_EXPAND
}
