/*
 * Kinds of config target, from unknown through group and single config to all.
 */
package config.types

enum class ConfigTargetType constructor(val code: Int) {
    UNKNOWN(0),
    DEPRECATED(1),
    GROUP(2),
    CONFIG(3),
    ALL(4)
}
