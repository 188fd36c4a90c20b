/*
 * Gives room-card item delegates a convert that does nothing, so subclasses can call super safely.
 */
package live.trace

import com.obratec.ting.android.host.adapter.base.viewholder.BaseViewHolder

import adapter.delegate.BaseItemDelegate

abstract class BaseRoomCardDelegate<T> : BaseItemDelegate<T>() {
    override fun convert(holder: BaseViewHolder, item: T) {

    }
}
