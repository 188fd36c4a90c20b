/*
 * Lists four chat room roles: host, admin, audience and UNKNOWN.
 */
package app.chat5

enum class UserRole {
    HOST, ADMIN, AUDIENCE, UNKNOWN
}
