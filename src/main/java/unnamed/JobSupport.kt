package unnamed

/**
 * A job that may hang under a parent (ChildJobState): [state] holds the handle to the parent once
 * [initParentJob] has attached it.
 */
open class JobSupport(active: Boolean) : ParentJob {
    var state: Any? = null

    open val isActive: Boolean = active

    open val isTerminal: Boolean get() = false

    protected fun initParentJob(parent: ParentJob?) {
        state = (parent as? JobSupport)?.let { ChildHandleNode(it) }
    }
}

/** A job that other jobs can hang under. */
interface ParentJob

/** A job that hangs under a parent. */
interface ChildJob

/** The handle from a child job to its parent [job]. */
class ChildHandleNode(val job: JobSupport)
