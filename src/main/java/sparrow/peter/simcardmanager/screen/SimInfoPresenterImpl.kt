/*
 * Supplies the SIM info screen's adapter, created on first access from the model. The model must
 * be an AdModel, or the cast throws.
 */
package sparrow.peter.simcardmanager.screen

import android.library.admobtools.beta.AdModel
import androidx.recyclerview.widget.RecyclerView
import sparrow.peter.simcardmanager.binding.SimCardItemBinding

class SimInfoPresenterImpl(override var view: SimInfoView, var model : ContractSimInfo.Model) : ContractSimInfo.Presenter {
    override val adapter: RecyclerView.Adapter<*> by lazy { createAdapter() }

    private fun createAdapter() = SimInfoAdapter(this,
        model as AdModel
    )

    class SimInfoViewHolder(var binding: SimCardItemBinding) : RecyclerView.ViewHolder(binding.root)
}
