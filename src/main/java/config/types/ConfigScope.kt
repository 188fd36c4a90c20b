/*
 * Config scope (project, app or both), each carrying an integer code.
 */
package config.types

enum class ConfigScope constructor(val code: Int) {
    PROJECT(0),
    APP(1),
    APP_AND_PROJECT(2);
}
