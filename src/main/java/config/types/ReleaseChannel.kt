/*
 * Release channels (release, pre-release and test), each mapped to an integer code.
 */
package config.types

enum class ReleaseChannel constructor(val code: Int) {
    RELEASE(0),
    PRE_RELEASE(1),
    TEST(2);
}
