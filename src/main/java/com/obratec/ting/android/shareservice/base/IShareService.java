/*
 * Contract for the main share service. It is initialised with a context and an optional
 * ShareConfig. It keeps and orders a list of AbstractShareType entries, and can look one up by
 * English name. It starts a share either by name or by IShareDstType, reporting through an
 * IShareResultCallBack.
 */
package com.obratec.ting.android.shareservice.base;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.obratec.ting.android.shareservice.AbstractShareType;
import com.obratec.ting.android.shareservice.ShareConfig;
import com.obratec.ting.android.shareservice.ShareModel;

import java.util.List;

/**
 * 主要分享服务类
 */
public interface IShareService {

    public void init(Context ctx);

    public void init(Context ctx, ShareConfig shareConfig);

    public void sortShareDstType(List<AbstractShareType> shareDstTypes);


    //查询对应的分享类型
    public AbstractShareType queryShareType(@NonNull String enName);

	public List<AbstractShareType> getShareDstTypes();

	public void addShareType(AbstractShareType shareType);

	public void share(String shareTypeName, Activity ctx, ShareModel shareModel,
			IShareResultCallBack callback);

	public void share(IShareDstType shareDstType, Activity ctx, ShareModel shareModel,
			IShareResultCallBack callback);

    public void releaseShareTypeCallback(IShareDstType shareDstType);
	

}
