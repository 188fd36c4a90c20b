package com.obratec.ting.android.routeservice.service.spdbpay;

import com.obratec.ting.android.routeservice.base.IService;

/**
 * service manager of spdb
 */
public interface ISpdbPayManager extends IService {

}
