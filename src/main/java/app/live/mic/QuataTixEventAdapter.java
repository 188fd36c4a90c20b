/*
 * A final subclass of BaseConfig that adds no members of its own.
 */
package app.live.mic;

import app.base.BaseConfig;

public final class QuataTixEventAdapter extends BaseConfig {

}
