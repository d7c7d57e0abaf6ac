package sparrow.peter.simcardmanager.mvp.transfer

import org.jetbrains.anko.AsyncContext

/**
 * UI-thread completion step of a delete: closes the progress dialog, then refreshes the pager.
 */
internal class DeleteAllDoneHandler (private val task : DeleteAllTask,
						private val asyncContext : AsyncContext<TransferPresenterImpl>
 ) : (TransferPresenterImpl) -> Unit {
	override fun invoke(it : TransferPresenterImpl) {
        task.progress?.cancel()
        asyncContext.weakRef.get()?.adapter?.notifyDataSetChanged()
    }
    
}
