package com.obratec.ting.android.player.cdn;

/**
 * The CDN data collected while playing, carried as a CdnEvent's props (its fields are read by no
 * code here).
 */
public class CdnCollectDataForPlay {
}
