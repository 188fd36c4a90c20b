package com.obratec.ting.android.xmpushservice.getui;

import com.igexin.sdk.PushService;

/**
 * 个推的服务
 */
public class XmGeTuiPushService extends PushService {

}
