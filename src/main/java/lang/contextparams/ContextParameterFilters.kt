package lang.contextparams

import kotlin.reflect.KCallable
import kotlin.reflect.KParameter

/**
 * Returns context parameters of the given callable reference.
 */
@OptIn(ExperimentalContextParameters::class)
val KCallable<*>.contextParameters: List<KParameter>
    get() = parameters.filter { it.kind == KParameter.Kind.CONTEXT }

/**
 * Returns the extension receiver parameter of the given callable reference.
 */
val KCallable<*>.extensionReceiverParameter: KParameter?
    get() = parameters.singleOrNull { it.kind == KParameter.Kind.EXTENSION_RECEIVER }

/**
 * Returns value parameters of the given callable reference.
 */
val KCallable<*>.valueParameters: List<KParameter>
    get() = parameters.filter { it.kind == KParameter.Kind.VALUE }
