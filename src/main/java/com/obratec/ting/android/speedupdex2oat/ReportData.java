/*
 * Plain data holder describing one compile attempt: level, mode, method, cost time, success way or
 * failure reason.
 */
package com.obratec.ting.android.speedupdex2oat;

/**
 * 上报数据类
 */
public class ReportData {
    public int compileLevel;
    //编译是否成功
    public boolean compileSuccess;
    public String compileMode;
    public boolean oatIsElf;
    public int compileMethod;
    public long compileCostTime;
    //编译成功方式
    public String compileSuccessWay;
    //编译失败的reason
    public String compileFailReason;
    public int ab;
}
