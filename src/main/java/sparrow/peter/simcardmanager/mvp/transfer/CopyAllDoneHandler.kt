/*
 * Runs on the main thread after a copy: closes the task's progress dialog, then refreshes the
 * adapter only if the weakly held presenter is still reachable.
 */
package sparrow.peter.simcardmanager.mvp.transfer

import org.jetbrains.anko.AsyncContext

internal class CopyAllDoneHandler (private val task: CopyAllTask,
                          private val asyncContext: AsyncContext<TransferPresenterImpl>
    ) : (TransferPresenterImpl) -> Unit {
    override fun invoke(it : TransferPresenterImpl) {
        task.progress?.cancel()
        asyncContext.weakRef.get()?.adapter?.notifyDataSetChanged()
    }
}
