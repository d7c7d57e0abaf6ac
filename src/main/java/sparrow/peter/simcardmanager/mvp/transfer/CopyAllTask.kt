package sparrow.peter.simcardmanager.mvp.transfer

import android.app.ProgressDialog
import app.util.showToast
import common.log.Logger
import org.jetbrains.anko.AsyncContext
import org.jetbrains.anko.uiThread
import sparrow.peter.simcardmanager.R

internal class CopyAllTask (private val parent : CopyChoiceListener,
					private val toSim : Int,
					val progress : ProgressDialog?
) : (AsyncContext<TransferPresenterImpl>) -> Unit {
    override fun invoke(receiver: AsyncContext<TransferPresenterImpl>) {
        // toSim is the chosen dialog item index: 0 copies the checked phone contacts to the SIM,
        // and any other value copies the checked SIM contacts to the phone.
        if (toSim == 0) {
            Logger.debug("copy to sim")
            // A full SIM returns before anything is written.
            if (parent.presenter.model.isSimFull()) {
                R.string.toast_sim_full.showToast()
                return
            }
            parent.presenter.model.addSimContacts(*parent.presenter.model.getPhoneContacts().filter {
                it.isChecked
            }.toTypedArray())
        } else {
            Logger.debug("copy to phone")
            parent.presenter.model.addPhoneContacts(*parent.presenter.model.getSimContacts().filter { it.isChecked }.toTypedArray())
        }
        receiver.uiThread(CopyAllDoneHandler(this, receiver))
    }
    
}
