package app.logging2

/**
 * Resource loading modes with their numeric codes.
 */
enum class LoadStrategy(private val code: Int) {
  /**
   * Code 0 is the first load and code 1 is deferred loading; the code is private to the enum.
   */
  INITIAL_LOAD(0),
  LAZY_LOAD(1)
}
