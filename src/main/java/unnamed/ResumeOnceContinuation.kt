/*
 * Resumes a continuation at most once, using a three-state flag changed by compare-and-set. If
 * resumeWith wins the move from UNDECIDED to RESUMED, the suspending side has not yet suspended,
 * and nothing is dispatched. If the flag already reads SUSPENDED, the result is dispatched to the
 * intercepted continuation.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.intrinsics.intercepted

public class ResumeOnceContinuation<T>: ContinuationBase<T>() {

    @Volatile
    private var _decision = 0

    override fun resumeWith(state: Any?) {
        if (tryResume()) return
        dispatch(continuation.intercepted(), stateToResult(state, continuation))
    }

    override fun resume(state: Any?) {
        resumeWith(state)
    }

    public fun tryResume(): Boolean {
        while (true) { // lock-free loop on atomic var state
            val decision = _decision
            when {
                decision == DECISION_SUSPENDED -> return false
                // A second resume finds RESUMED here and throws.
                decision != DECISION_UNDECIDED -> throw IllegalStateException("Already resumed")
                // If the compare-and-set loses a race, the loop rereads the flag.
                decisionUpdater.compareAndSet(this, DECISION_UNDECIDED, DECISION_RESUMED) -> return true
            }
        }
    }

    companion object {
        @JvmField
        val decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumeOnceContinuation::class.java, "_decision")

        private const val DECISION_UNDECIDED = 0
        private const val DECISION_SUSPENDED = 1
        private const val DECISION_RESUMED = 2
    }

}
