/*
 * Lists SIM info rows, with item handling taken from AdAdapter, which is built from the model
 * passed in. Content rows are inflated from the item layout and bound to their ItemSimInfo, and
 * each row copies itself when tapped.
 */
package sparrow.peter.simcardmanager.screen

import android.library.admobtools.beta.AdAdapter
import android.library.admobtools.beta.AdModel
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.inflateBinding
import sparrow.peter.simcardmanager.R
import sparrow.peter.simcardmanager.binding.SimCardItemBinding

class SimInfoAdapter(private val presenter: SimInfoPresenterImpl, adModel: AdModel) : AdAdapter(adModel) {

    override fun createContentViewHolder(parent: ViewGroup, viewType: Int): SimInfoPresenterImpl.SimInfoViewHolder {
        return SimInfoPresenterImpl.SimInfoViewHolder(inflateBinding(
            R.layout.fragment_sim_info_item, parent
        ))
    }

    override fun bindContentView(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SimInfoPresenterImpl.SimInfoViewHolder).binding.setItem(getItem(position) as ItemSimInfo)
        holder.itemView.setOnClickListener(CopyClickListener(
            holder
        ))
    }
}
