/*
 * Receives the photo source chosen in the dialog; with a null picker, PhotoService builds one from
 * the type.
 */
package com.obratec.ting.android.live.host.liveservice.photo

internal interface SelectListener {
    fun onTypeSelected(type: PhotoSourceType?, iPhotoSelector: PhotoPicker?)
}
