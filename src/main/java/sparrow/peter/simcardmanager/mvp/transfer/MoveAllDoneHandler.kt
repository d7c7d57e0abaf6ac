package sparrow.peter.simcardmanager.mvp.transfer

import org.jetbrains.anko.AsyncContext

/**
 * UI-thread completion step of a move: closes the progress dialog, then refreshes the pager.
 */
internal class MoveAllDoneHandler (private val task : MoveAllTask,
						private val asyncContext : AsyncContext<TransferPresenterImpl>
 ) : (TransferPresenterImpl) -> Unit {
	override fun invoke(it : TransferPresenterImpl) {
        task.progress?.cancel()
        asyncContext.weakRef.get()?.adapter?.notifyDataSetChanged()
    }
    
}
