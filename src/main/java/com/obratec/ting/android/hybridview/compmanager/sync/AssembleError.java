/*
 * Holds only Error, an empty public annotation type with no elements.
 */
package com.obratec.ting.android.hybridview.compmanager.sync;

public class AssembleError {
    /**
     * 错误类型
     */
    public @interface Error {
    }
}
