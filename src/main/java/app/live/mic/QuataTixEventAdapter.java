package app.live.mic;

import config.BaseConfig;

/**
 * Holds no members of its own; everything comes from BaseConfig.
 */
public final class QuataTixEventAdapter extends BaseConfig {

}
