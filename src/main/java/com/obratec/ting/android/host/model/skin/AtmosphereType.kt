/*
 * Lists the atmosphere kinds, each with a numeric code; the name argument is not stored, so name
 * still returns the constant's identifier.
 */
package com.obratec.ting.android.host.model.skin

enum class AtmosphereType(var num: Int, name: String?) {
    /**
     * 常规祭奠
     */
    normalSacrifice(num = 1, name = "常规祭奠"),

    /**
     * 宣传氛围
     */
    advertise(num = 2, name = "宣传氛围"),

    /**
     * 节日氛围
     */
    festival(num = 3, name = "节日氛围"),

    /**
     * 重大祭奠
     */
    greatSacrifice(num = 4, name = "重大祭奠")
}
