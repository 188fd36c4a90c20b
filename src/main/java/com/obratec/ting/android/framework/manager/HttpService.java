/*
 * Implements IHttpService by keeping the context passed to init; nothing else is defined.
 */
package com.obratec.ting.android.framework.manager;

import android.content.Context;

import com.obratec.ting.android.routeservice.service.network.IHttpService;

public class HttpService implements IHttpService {
	private Context context;

	@Override
	public void init(Context context) {
		this.context = context;
	}

	
}
