/*
 * Abstract base type for URL configuration, with no members.
 */
package upload.config;

public abstract class BaseUrlConfig {

}
