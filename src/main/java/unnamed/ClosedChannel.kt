package unnamed

class ClosedChannel<E>(
    @JvmField val cause: Throwable?
) : SendElement(), ReceiveTarget<E> {

    override fun completeReceive(element: E) {}

    val sendException: Throwable
        get() = cause ?: SendClosedException("Channel was closed")

    val receiveException: Throwable
        get() = cause ?: ReceiveClosedException("Channel was closed")

    override fun offerResult() = this

    override fun completeSend() {}

    override fun resumeSender(desc: kotlinx.coroutines.internal.b.b_2): ResumeSymbol? {
        return ResumeTokens.TOKEN
    }

    override fun pollResult() = this

    override fun onSendClosed(closed: ClosedChannel<*>) {
        // never expected to be called
        if (DebugFlags.assertionsEnabled()) {
            throw AssertionError()
        }
    }

    override fun resumeReceiver(element: E, desc: kotlinx.coroutines.internal.b.b_2?): ResumeSymbol? {
        return ResumeTokens.TOKEN
    }

    override fun toString() = "Closed@${DebugText.address(this)}[$cause]"
}
