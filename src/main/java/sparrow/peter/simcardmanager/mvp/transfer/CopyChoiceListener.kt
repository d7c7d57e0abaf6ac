/*
 * Handles a pick in the copy dialog by showing a progress dialog and starting CopyAllTask in the
 * background with the picked index.
 */
package sparrow.peter.simcardmanager.mvp.transfer

import com.orhanobut.logger.Logger
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.progressDialog

internal class CopyChoiceListener(val presenter : TransferPresenterImpl) : (android.content.DialogInterface, Int) -> Unit {
    
    override fun invoke(di: android.content.DialogInterface, i: Int) {
        // With no activity the dialog is null, but the copy still runs.
        val dialog = presenter.activity?.progressDialog("", null)
        dialog?.setCancelable(false)
        Logger.d("copy() i=$i")
        presenter.doAsync(task = CopyAllTask(this, i, dialog))
    }        
}
