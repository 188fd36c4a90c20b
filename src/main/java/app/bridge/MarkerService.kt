/*
 * Implements MarkerProvider without adding or overriding any members.
 */
package app.bridge

import marker.MarkerProvider

class MarkerService : MarkerProvider {
}
