package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation

/**
 * Base of ResumeOnceContinuation: resumes [continuation] with a completion state, a Throwable
 * standing for failure and anything else for the value.
 */
abstract class ContinuationBase<T> {
    lateinit var continuation: Continuation<T>

    open fun resumeWith(state: Any?) {
        dispatch(continuation, stateToResult(state, continuation))
    }

    open fun resume(state: Any?) {
        resumeWith(state)
    }

    fun dispatch(target: Continuation<T>, result: Result<T>) {
        target.resumeWith(result)
    }

    @Suppress("UNCHECKED_CAST")
    fun stateToResult(state: Any?, target: Continuation<T>): Result<T> =
        if (state is Throwable) Result.failure(state) else Result.success(state as T)
}
