package sparrow.peter.simcardmanager.mvp.transfer

import android.app.ProgressDialog
import app.util.showToast
import com.orhanobut.logger.Logger
import org.jetbrains.anko.AsyncContext
import org.jetbrains.anko.uiThread
import sparrow.peter.simcardmanager.R

internal class CopyAllTask (private val parent : CopyChoiceListener,
					private val which : Int,
					val progress : ProgressDialog?
) : (AsyncContext<TransferPresenterImpl>) -> Unit {
    override fun invoke(receiver: AsyncContext<TransferPresenterImpl>) {
        // which is the chosen dialog item index: 0 copies the checked phone contacts to the SIM,
        // and any other value copies the checked SIM contacts to the phone.
        if (which == 0) {
            Logger.d("copy to sim")
            // A full SIM returns before anything is written. The toast and the done handler run on
            // the main thread, so the progress dialog still closes.
            if (parent.presenter.model.isSimFull) {
                receiver.uiThread { showToast(R.string.toast_sim_full) }
                receiver.uiThread(CopyAllDoneHandler(this, receiver))
                return
            }
            parent.presenter.model.addSimContacts(*parent.presenter.model.phoneContacts.filter {
                it.isChecked
            }.toTypedArray())
        } else {
            Logger.d("copy to phone")
            parent.presenter.model.addPhoneContacts(*parent.presenter.model.simContacts.filter { it.isChecked }.toTypedArray())
        }
        receiver.uiThread(CopyAllDoneHandler(this, receiver))
    }
    
}
