/*
 * Marks whether config data came from the server or from local fallback storage.
 */
package config.types

enum class ConfigDataSource constructor(private val code: Int) {
    FROM_SERVER(0),//服务器下发
    FROM_LOCAL_STORAGE(1); //保底
}
