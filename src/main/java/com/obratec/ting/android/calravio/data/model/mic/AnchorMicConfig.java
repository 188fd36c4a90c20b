/*
 * Holds two int switches for anchor mic acceptance.
 */
package com.obratec.ting.android.calravio.data.model.mic;

public class AnchorMicConfig {

    /**
     * 是否接受用户主动上麦
     */
    public int acceptanchor;
    /**
     * 是否接受用户主动上多人麦
     */
    public int acceptgroupmic;
}
