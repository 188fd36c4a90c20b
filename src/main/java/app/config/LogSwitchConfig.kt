package app.config

import app.abtest.ConfigCenterImpl

/**
 * Per-service switches of the log uploads, read from the config center; a service without a
 * setting logs.
 */
object LogSwitchConfig {

    fun getLogTypeSwitch(service: String?): Boolean {
        if (service.isNullOrEmpty()) {
            return false
        }
        return ConfigCenterImpl.getInstance().getBoolOrDefault("android", "log_type_switch_$service", true)
    }

    fun getServiceSwitch(service: String): Boolean {
        return ConfigCenterImpl.getInstance().getBoolOrDefault("android", "log_service_switch_$service", true)
    }
}
