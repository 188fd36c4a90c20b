package app.support;

import functions.NoArgFunction;

// Supplies the AbUrls instance on demand.
class ServiceProvider implements NoArgFunction {
  /**
   * A shared instance. The public constructor still allows others to be created.
   */
  public static final ServiceProvider INSTANCE = new ServiceProvider();

  public ServiceProvider() {
  }

  @Override
  public Object invoke() {
    return AbUrls.getInstance();
  }
}
