/*
 * Builds the main dispatcher from a factory. While DEBUG is true, any failure becomes a
 * MainDispatcherError that holds the cause and the factory's hint; otherwise the cause is
 * rethrown.
 */
@file:JvmName("MainDispatcherLoader")
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

/**
 * Because this is always true here, createDispatcher always wraps the error and never throws.
 */
@JvmField
val DEBUG = true

fun createDispatcherOrFallback(
    factory: MainDispatcherFactory,
    factories: List<MainDispatcherFactory>
): MainCoroutineDispatcher {
    return try {
        factory.createDispatcher(factories)
    } catch (cause: Throwable) {
        createDispatcher(cause, factory.hintOnError())
    }
}

/**
 * The Nothing return type lets this stand as an expression branch, since it always throws.
 */
fun createMissingDispatcher(): Nothing =
    throw IllegalStateException(
        "Module with the Main dispatcher is missing. " +
                "Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' " +
                "and ensure it has the same version as 'kotlinx-coroutines-core'"
    )

fun createDispatcher(cause: Throwable? = null, hintOnError: String? = null): MainDispatcherError =
    if (DEBUG) {
        MainDispatcherError(cause, hintOnError)
    } else {
        // With no cause, control falls through to createMissingDispatcher, which throws.
        if (cause != null) throw cause
        createMissingDispatcher()
    }
