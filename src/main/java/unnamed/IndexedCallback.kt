/*
 * Adds an integer index to a ResultCallback, so implementations can be told apart by position.
 */
package unnamed

interface IndexedCallback<R> : ResultCallback<R> {
    val index: Int
}
