/*
 * Callbacks SkinManager fires on every registered listener when skin state changes.
 */
package app.core

interface SkinListener {
    fun onColorChanged()

    fun onTextChanged()

    fun onBottomIconsChanged()

    fun onAtmosphereChanged()
}
