package com.obratec.ting.android.host.hybrid.provider.file;

/**
 * upload2022: the JS SDK's newer name for uploadFile; same parameters ("path", "type",
 * "callerType", "uploadKey") and answer.
 */
public class UploadFileNewAction extends UploadFileAction {
}
