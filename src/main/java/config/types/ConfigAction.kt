/*
 * Config change actions (none, update or delete), each with an integer code.
 */
package config.types

enum class ConfigAction constructor(val code: Int) {
    NOOP(0),
    UPDATE(1),
    DELETE(2);
}
