/*
 * Config switch values (no switch, on or off), each with an integer code.
 */
package config.types

/**
 * 配置中心开关取值
 *
 */
enum class SwitchState constructor(val code: Int) {
    NOSWITCH(0),
    ON(1),
    OFF(2);
}
