package com.obratec.ting.android.im.base.model.struct;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据长度标记器，标记到字段上，指明该字段保存的是哪个数组字段的长度。
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ArrayLengthMarker {
    /**
     * 保存被标记数组字段的名字
     */
    String fieldName();
}
