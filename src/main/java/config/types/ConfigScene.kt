/*
 * Config center scenes, each identified by a fixed string scene id.
 */
package config.types

/**
 * 配置中心场景枚举
 *
 */
enum class ConfigScene constructor(val sceneId: String) {
    DEFAULT("10001"),
    RES_HUB("10010"),
    TAB("10013"), // 管理端首页数据配置场景
    GRAY_PKG("10016") // 版本灰度包场景
}
