/*
 * Turns a rule location into its text and tells whether a location can be read locally.
 */
package net.garvevia;

interface LocalUriResolver {

    String resolve(String url);

    boolean isLocal(String url);
}
