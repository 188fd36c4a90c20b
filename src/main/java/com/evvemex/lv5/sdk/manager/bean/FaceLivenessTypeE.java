/*
 * Gives each liveness type a fixed int code and looks a type up from that code. The lookup
 * compares against the current value of the index field.
 */
package com.evvemex.lv5.sdk.manager.bean;

/**
 * 活体检测类型
 */
public enum FaceLivenessTypeE {
    /**
     *  交互动作活体检测
     */
    Active(2),
    /**
     * 屏幕闪光活体检测
     */
    Flash(3),
    /**
     * 主动性区域光活体检测
     */
    Initiative_Flash(5),
    /**
     * 距离测试活体检测
     */
    Distance_Flash(7);

    /**
     * A public, non-final field on each shared constant, so it can be written directly as well as
     * through setIndex.
     */
    public int index;

    private FaceLivenessTypeE(int index) {
        this.index = index;
    }

    /**
     * 按index取出对应的类型，找不到时返回null
     */
    public static FaceLivenessTypeE valueOf(int showFlag){
        // Scans the constants in declaration order and returns the first one whose code equals
        // showFlag. For example, 7 gives Distance_Flash and 4 gives null.
        for(int index=0 ; index < FaceLivenessTypeE.values().length ; index++){
            FaceLivenessTypeE data = FaceLivenessTypeE.values()[index];
            if(data.getIndex()==showFlag){
                return data;
            }
        }
        return null;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Changes the code on the constant itself, which every user in the process shares. After such
     * a change, valueOf(int) matches the new value.
     */
    public void setIndex(int index) {
        this.index = index;
    }

}
