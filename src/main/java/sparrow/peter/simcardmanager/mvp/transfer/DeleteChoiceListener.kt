package sparrow.peter.simcardmanager.mvp.transfer

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.progressDialog

internal class DeleteChoiceListener (val presenter : TransferPresenterImpl) : (android.content.DialogInterface, Int) -> Unit {
	override fun invoke(di: android.content.DialogInterface, i: Int) {
		val dialog = presenter.activity?.progressDialog("", null)
        // Not cancelable, so the dialog stays until DeleteAllDoneHandler cancels it after the
        // deletion.
        dialog?.setCancelable(false)
        presenter.doAsync(task = DeleteAllTask(this, i, dialog))
    }        
}
