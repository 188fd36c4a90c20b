/*
 * Concrete subclass of BaseUrlConfig that adds no members.
 */
package upload.config;

public class DefaultUrlConfig extends BaseUrlConfig {

}
