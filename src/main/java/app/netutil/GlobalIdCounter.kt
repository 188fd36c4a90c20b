package app.netutil

/**
 * 全址递增id
 */
object GlobalIdCounter : IdCounter()
