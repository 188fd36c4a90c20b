/*
 * What a push carries: config data, switch changes, both, or unknown.
 */
package config.types

enum class ConfigUpdateType constructor(val code: Int) {
    UNKNOW(0),
    CONFIGSWITCH(1), //推送配置数据及开关变更
    SWITCH(2), //仅推送开关变更
    CONFIG(3); //仅推送配置数据变更
}
