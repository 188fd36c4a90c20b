/*
 * A NativeResponse subtype that marks results meant only for statistics: BaseJsSdkProvider reports
 * such a response but does not pass it to the page callback. statisticsDoActionFinish sends one
 * through a callback's respond, so an invalidated callback drops it like any other result.
 */
package com.obratec.ting.android.hybridview.provider;

import com.obratec.ting.android.hybridview.NativeResponse;

public class StatisticsResponse extends NativeResponse {
    public StatisticsResponse(long errorCode, String errMsg) {
        super(errorCode, errMsg);
    }

    public StatisticsResponse(long errorCode, String errMsg, Object data) {
        super(errorCode, errMsg, data);
    }

    public StatisticsResponse(long errorCode, String errMsg, Object data, int dataType) {
        super(errorCode, errMsg, data, dataType);
    }

    /**
     * 判断是否是stat的Response
     */
    public static boolean isStatisticsResponse(NativeResponse nativeResponse){
        return nativeResponse instanceof StatisticsResponse;
    }

    /**
     * 仅仅是为了埋点使用的Response
     */
    public static StatisticsResponse stat(){
        // Code 0 with message "success".
        return new StatisticsResponse(0L,"success");
    }

    /**
     * 通过回调发送埋点用的Response
     */
    public static  void statisticsDoActionFinish(BaseJsSdkAction.ResponseCallback responseCallback){
        responseCallback.respond(stat());
    }
}
