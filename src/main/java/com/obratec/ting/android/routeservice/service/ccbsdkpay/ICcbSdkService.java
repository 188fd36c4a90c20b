/*
 * Marker service interface that adds nothing beyond the Context-based init of IService.
 */
package com.obratec.ting.android.routeservice.service.ccbsdkpay;

import com.obratec.ting.android.routeservice.base.IService;

public interface ICcbSdkService extends IService {

}
