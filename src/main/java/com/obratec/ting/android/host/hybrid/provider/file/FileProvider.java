/*
 * Maps the file module's uploadFile and saveFile action names to the classes that handle them.
 */
package com.obratec.ting.android.host.hybrid.provider.file;

import com.obratec.ting.android.hybridview.provider.ActionProvider;

/**
 * 文件相关操作模块
 * <p>
 * uploadFile: 上传文件
 * <p>
 * saveFile: 保存图片至本地
 */
public class FileProvider extends ActionProvider {

    public FileProvider() {
        addAction("uploadFile", UploadFileAction.class);
        addAction("saveFile", SaveFileAction.class);
    }

}
