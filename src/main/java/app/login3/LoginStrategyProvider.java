/*
 * Looks up the listener object to use for a given integer login type.
 */
package app.login3;

import base.listener.AbstractBaseListener;

public interface LoginStrategyProvider {

    AbstractBaseListener getLoginStrategyByType(int type);
}
