/*
 * Holds a read-only list of s1_2 values given at construction.
 */
package app.translate

import kotlin.reflect.jvm.internal.impl.types.s1_2

class TranslatorList(val translators: List<s1_2>)
