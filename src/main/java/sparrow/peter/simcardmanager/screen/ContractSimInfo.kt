/*
 * Declares the roles of the SIM info screen's model and presenter.
 */
package sparrow.peter.simcardmanager.screen

import androidx.recyclerview.widget.RecyclerView

interface ContractSimInfo {
    interface Model

    interface Presenter {
        val adapter: RecyclerView.Adapter<*>
        var view: SimInfoView
    }
}
