package sparrow.peter.simcardmanager.screen

import android.library.admobtools.beta.AdAdapter
import android.library.admobtools.beta.AdModel
import android.library.util.inflateBinding
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import sparrow.peter.simcardmanager.R
import sparrow.peter.simcardmanager.binding.SimInfoItemBinding

class SimInfoAdapter(private val presenter: SimInfoPresenterImpl, adModel: AdModel) : AdAdapter(adModel) {

    /**
     * Every view type that reaches this method gets the same item layout.
     */
    override fun createContentViewHolder(parent: ViewGroup, viewType: Int): SimInfoPresenterImpl.SimInfoViewHolder {
        return SimInfoPresenterImpl.SimInfoViewHolder(R.layout.fragment_sim_info_item.inflateBinding(
            parent
        ) as SimInfoItemBinding)
    }

    /**
     * This assumes the holder came from createContentViewHolder and the item at position is an
     * ItemSimInfo. Anything else throws ClassCastException.
     */
    override fun bindContentView(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SimInfoPresenterImpl.SimInfoViewHolder).binding.item = getItem(position) as ItemSimInfo
        // A new listener is set on each bind, so a recycled holder always copies its current row.
        holder.itemView.setOnClickListener(CopyClickListener(
            holder
        ))
    }
}
