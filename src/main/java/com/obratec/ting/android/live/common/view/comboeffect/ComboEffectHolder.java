/*
 * Declares an empty final class that holds no state and has no behaviour.
 */
package com.obratec.ting.android.live.common.view.comboeffect;

public final class ComboEffectHolder {

}
