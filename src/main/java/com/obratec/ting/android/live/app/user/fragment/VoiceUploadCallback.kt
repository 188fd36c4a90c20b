package com.obratec.ting.android.live.app.user.fragment

import android.app.ProgressDialog
import android.text.TextUtils

import app.stats2.ToastUtil

import com.obratec.ting.android.upload.model.IToUploadObject
import com.obratec.ting.android.upload.model.UploadItem

import app.upload.listener.UploadListener

/**
 * 语音文件上传回调
 *
 * 处理语音记录上传过程中的成功、进度、失败状态
 * 上传成功后将 URL 回调给 Fragment 执行保存
 *
 * @param localFilePath 本地文件路径，用于过滤上传回调
 * @param fragment 语音录制 Fragment，上传成功后回调保存方法
 * @param dialog 上传进度对话框
 */
internal class VoiceUploadCallback(
    private val localFilePath: String,
    private val fragment: UserVoiceRecordFragment,
    private val dialog: ProgressDialog,
) : UploadListener {

    /**
     * Dismisses the dialog for any upload error; a failure toast shows when the error belongs to
     * this recording's file.
     */
    override fun onError(iToUploadObject: IToUploadObject, i: Int, s: String) {
        dialog.dismiss()
        val uploadItem = iToUploadObject.getUploadItems()[0] as UploadItem
        if (TextUtils.equals(uploadItem.getFilePath(), localFilePath)) {
            ToastUtil.showToast("语音签名保存失败")
        }
    }

    override fun onSuccess(iToUploadObject: IToUploadObject) {
        val uploadItem = iToUploadObject.getUploadItems()[0] as UploadItem
        // Only the upload for this recording's file continues to the save step; other uploads are
        // ignored and leave the dialog open.
        if (!TextUtils.equals(uploadItem.getFilePath(), localFilePath)) return
        val url = uploadItem.getFileUrl()
        // The server save runs only with a non-empty URL; otherwise the dialog closes and a
        // failure toast shows.
        if (!TextUtils.isEmpty(url)) {
            fragment.saveVoiceRecord(url!!, dialog)
        } else {
            dialog.dismiss()
            ToastUtil.showToast("语音签名保存失败")
        }
    }

    /**
     * Progress is accepted without any UI change.
     */
    override fun onProgress(iToUploadObject: IToUploadObject, i: Int) {
        val uploadItem = iToUploadObject.getUploadItems()[0] as UploadItem
        TextUtils.equals(uploadItem.getFilePath(), localFilePath)
    }
}
