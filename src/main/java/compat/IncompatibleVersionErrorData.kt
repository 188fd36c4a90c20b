/*
 * Generic holder pairing the actual, compiler, language and expected versions with a file path.
 */
package compat

data class IncompatibleVersionErrorData<T>(
    val actualVersion: T,
    val compilerVersion: T,
    val languageVersion: T,
    val expectedVersion: T,
    val filePath: String,
)
