package com.obratec.ting.android.routeservice.service.bocpay;

import com.obratec.ting.android.routeservice.base.IService;

/**
 * service manager of bocpay
 */
public interface IBocPayManager extends IService {

}
