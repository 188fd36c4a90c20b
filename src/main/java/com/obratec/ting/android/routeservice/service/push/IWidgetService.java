/*
 * Marker service interface that adds nothing beyond the Context-based init of IService.
 */
package com.obratec.ting.android.routeservice.service.push;

import com.obratec.ting.android.routeservice.base.IService;

public interface IWidgetService extends IService {

}
