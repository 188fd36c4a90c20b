package com.obratec.ting.android.im.dramero.model;

/**
 *@description 消息附件体.
 */
public interface IMessageAttachment {
    /**
     * 将结构化附件信息导出成JSON
     *
     * @return
     */
    String toJson();
}
