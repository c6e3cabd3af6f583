package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

public abstract class TypeKey<B : Element, E : B>(
    baseKey: CoroutineContext.Key<B>,
    /**
     * Casts the [element] to element type [E].
     */
    val safeCastFn: (element: Element) -> E?
) : Key<E> {
    val topKey: Key<*> = if (baseKey is TypeKey<*, *>) baseKey.topKey else baseKey

    /**
     * Checks if this element key is the given [key].
     */
     fun isKey(key: CoroutineContext.Key<*>): Boolean = key === this || topKey === key

    /**
     * Casts the specified [element] to this element type.
     */
    fun castElement(element: CoroutineContext.Element): E? = safeCastFn(element)
}
