package app.chat2

/**
 * What ServiceRegistry holds: a service registered under one of its interfaces. It has no members.
 */
interface Callback
