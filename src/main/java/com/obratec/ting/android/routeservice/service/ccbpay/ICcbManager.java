/*
 * Marker service interface that adds nothing beyond the Context-based init of IService.
 */
package com.obratec.ting.android.routeservice.service.ccbpay;

import com.obratec.ting.android.routeservice.base.IService;

public interface ICcbManager extends IService {

}
