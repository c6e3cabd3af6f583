package unnamed

public open class ChildJobState(parent: ParentJob?) : JobSupport(true), ChildJob {
    init { initParentJob(parent) }

    val allParentsOk = computeAllParentsOk()

    override val isActive: Boolean get() = allParentsOk
    override val isTerminal: Boolean get() = true

    // Walks up the chain of parents until one of them reports isActive.
    fun computeAllParentsOk(): Boolean {
        var state: JobSupport = this
        while (true) {
            val parentJob = (state.state as? ChildHandleNode)?.job ?: return false
            if (parentJob.isActive) return true
            state = parentJob
        }
    }
}
