/*
 * Shows one page of the transfer pager: page 0 holds SIM contacts and any other page holds phone
 * contacts. The fragment gets its page index from arguments set by newInstance, and its presenter
 * from the hosting ActivityTransfer. Contacts are never copied into the fragment. The adapter asks
 * the presenter on every count and bind, so it picks up lists that the repository has replaced.
 * Row and header clicks are routed through their checkboxes, so the presenter reads the checkbox
 * state after the click has toggled it.
 */
package sparrow.peter.simcardmanager.mvp.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.inflateView
import app.util.inflateBinding
import kotlinx.android.synthetic.main.fragment_sim_phone.view.*
import sparrow.peter.simcardmanager.App
import sparrow.peter.simcardmanager.R
import sparrow.peter.simcardmanager.binding.ContactsItemBinding

class TransferPageFragment : Fragment() {
    private var page: Int = 0
    private lateinit var presenter: TransferPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws if the fragment was created without newInstance, since arguments would then be
        // null.
        page = arguments!!.getInt("page")
        // The cast fails unless the host is ActivityTransfer, and the host must have finished
        // injection by this point.
        presenter = (activity as ActivityTransfer).mPresenter
        val view: View = inflateView(R.layout.fragment_sim_phone, container)

        // tapping the header toggles the select-all checkbox
        view.findViewById<LinearLayout>(R.id.header).setOnClickListener {
            view.findViewById<CheckBox>(R.id.all_checkbox).performClick()
        }
        // The presenter copies this checkbox's state onto every contact on the page and then
        // refreshes the pager.
        view.findViewById<CheckBox>(R.id.all_checkbox).setOnClickListener {
            presenter.onSelectAllChanged(page, it)
        }

        val adapter = ContactAdapter()
        // LinearLayoutManager is built with the application context from App.app rather than the
        // activity.
        view.recycler_view.setHasFixedSize(true)
        view.recycler_view.layoutManager = LinearLayoutManager(App.app)
        view.recycler_view.adapter = adapter

        return view
    }

    companion object Factory {
        /**
         * The page index survives fragment re-creation because it is stored in the arguments
         * bundle.
         */
        fun newInstance(page: Int): TransferPageFragment {
            val fragment = TransferPageFragment()
            val args = Bundle()
            args.putInt("page", page)
            fragment.arguments = args
            return fragment
        }
    }

    inner class ContactAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The list is fetched again on every call instead of cached, so counts and rows follow the
         * repository's latest lists.
         */
        private fun getContacts() = presenter.getContacts(page)

        override fun getItemCount() = getContacts().size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
            return ContactViewHolder(inflateBinding(R.layout.fragment_sim_phone_item, parent))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val binding = (holder as ContactViewHolder).binding
            // The row is bound to the contact at this position, which includes its isChecked
            // state.
            binding.setItem(getContacts()[position])
            // tapping the row toggles its checkbox
            binding.rootLayout.setOnClickListener { binding.checkBox.performClick() }
            binding.checkBox.setOnClickListener {
                // The position is captured at bind time, and the presenter uses it to index the
                // current list for this page.
                presenter.onContactCheckChanged(page, position, binding.root)
            }
        }

        inner class ContactViewHolder(val binding: ContactsItemBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
