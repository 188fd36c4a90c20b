/*
 * Acts as the InvocationHandler behind a dynamic proxy for the package manager binder interface.
 * The constructor builds the real interface object with the stub class's static asInterface
 * method. invoke passes most calls to that object by reflection. The three installed-app query
 * methods go instead to PackageManagerHooker.invokeCached. A forwarded call that throws returns
 * null, and its error is reported to XDCS except for two methods.
 */
package com.obratec.ting.android.host.util.common;

import android.os.IBinder;
import android.util.Log;

import com.obratec.ting.android.framework.manager.XDCSCollectUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * PMS Binder({@link #base}) 调用代理 实现
 */
public class PackageBinderHookHandler implements InvocationHandler {

	private static final String TAG = "BinderHookHandler";
	Object base;

	public PackageBinderHookHandler(IBinder pmsBinder, Class<?> stubClz) {
		try {
			Method asInterface = stubClz.getDeclaredMethod("asInterface", IBinder.class);
			// asInterface is static, so the receiver is null; any reflection failure aborts
			// construction with a RuntimeException that drops the cause.
			base = asInterface.invoke(null, pmsBinder);
		} catch (Exception e) {
			throw new RuntimeException("hooked failed!");
		}
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		// 查询已安装应用相关的调用交给单独的处理逻辑
		if (!"getInstalledPackages".equals(method.getName())
				&& !"queryIntentActivities".equals(method.getName())
				&& !"getInstalledApplications".equals(method.getName())) {
			try {
				return method.invoke(base, args);
			} catch (Exception e) {
				// Errors from these two methods are still swallowed, but without a report.
				if(!"getInstallerPackageName".equals(method.getName())
						&& !"setComponentEnabledSetting".equals(method.getName())) {
					StringBuilder builder = new StringBuilder();
					builder.append("出现异常，——————");
                    builder.append(method.getName());
					builder.append("__");
					builder.append(e.getMessage());
					builder.append("__");
					builder.append(Log.getStackTraceString(e));

					XDCSCollectUtil.statErrorToXDCS("PackageManagerHook", builder.toString());
				}
				return null;
			}
		}
		return PackageManagerHooker.invokeCached(base, method, args);
	}
}
