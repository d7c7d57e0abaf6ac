/*
 * Deletes the checked contacts off the main thread, then queues DeleteAllDoneHandler on the main
 * thread to close the progress dialog and refresh the adapter.
 */
package sparrow.peter.simcardmanager.mvp.transfer

import android.app.ProgressDialog
import org.jetbrains.anko.AsyncContext
import org.jetbrains.anko.uiThread

internal class DeleteAllTask(private val  parent : DeleteChoiceListener,
				private val which : Int,
				val progress : ProgressDialog?
				) : (AsyncContext<TransferPresenterImpl>) -> Unit {
	override fun invoke(receiver: AsyncContext<TransferPresenterImpl>) {
        // Index 0 deletes the checked SIM contacts, and any other index deletes the checked phone
        // contacts.
        if (which == 0) {
            parent.presenter.model.deleteSimContacts(*parent.presenter.model.simContacts.filter {
                it.isChecked
            }.toTypedArray())
        } else {
            parent.presenter.model.deletePhoneContacts(*parent.presenter.model.phoneContacts.filter { it.isChecked }.toTypedArray())
        }
        receiver.uiThread(DeleteAllDoneHandler(this, receiver))
    }    
}
