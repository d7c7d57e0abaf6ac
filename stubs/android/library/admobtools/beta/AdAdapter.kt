/*
 * Stand-in for the maker's ad list library (android.library.admobtools.beta): a RecyclerView
 * adapter over the model's base items, with no ad rows, so the list shows every item.
 */
package android.library.admobtools.beta

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class AdAdapter(adModel: AdModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: List<Any> = adModel.createBaseItems()

    abstract fun createContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun bindContentView(holder: RecyclerView.ViewHolder, position: Int)

    fun getItem(position: Int): Any = items[position]

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createContentViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindContentView(holder, position)
}
