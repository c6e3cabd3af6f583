/*
 * Abstract main-dispatcher base that adds nothing to MainCoroutineDispatcher.
 */
package unnamed

import kotlinx.coroutines.MainCoroutineDispatcher

public abstract class MainDispatcherBase : MainCoroutineDispatcher()
