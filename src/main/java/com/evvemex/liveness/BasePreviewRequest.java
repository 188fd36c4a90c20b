/*
 * Thin subclass of RequestError2 that forwards either no arguments or a ResponseData to its
 * superclass.
 */
package com.evvemex.liveness;

public class BasePreviewRequest extends RequestError2 {
    public BasePreviewRequest(){
        super();
    }
    public BasePreviewRequest(ResponseData data){
        super(data);
    }
}
