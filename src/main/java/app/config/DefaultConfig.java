/*
 * Final configuration type that adds nothing to BaseConfig and cannot be subclassed.
 */
package app.config;

import app.base.BaseConfig;

public final class DefaultConfig extends BaseConfig {
}
