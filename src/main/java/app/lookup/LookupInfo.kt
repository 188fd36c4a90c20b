package app.lookup

/**
 * What a [Provider] hands out; no caller in the tree reads a member of it.
 */
class LookupInfo
