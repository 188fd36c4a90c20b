/*
 * Adds nothing to QQ sharing; friend or Zone still follows the model's qqType.
 */
package com.obratec.ting.android.shareservice;

import com.obratec.ting.android.shareservice.base.IShareDstType;

public class QzoneShareType extends QQShareType{


    public QzoneShareType(IShareDstType.IShareTypeEnum shareTypeEnum) {
        super(shareTypeEnum);
    }

}
