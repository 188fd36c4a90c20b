/*
 * Abstract base that implements ThirdPartyLoginLauncher and adds no members of its own.
 */
package base.listener;

import app.login3.ThirdPartyLoginLauncher;

public abstract class AbstractBaseListener implements ThirdPartyLoginLauncher {
}
