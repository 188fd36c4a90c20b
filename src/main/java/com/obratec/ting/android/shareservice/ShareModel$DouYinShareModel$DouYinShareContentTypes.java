/*
 * Memberless source-retained annotation; the compiler drops it, so reflection never sees it.
 */
package com.obratec.ting.android.shareservice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareModel$DouYinShareModel$DouYinShareContentTypes {
}
