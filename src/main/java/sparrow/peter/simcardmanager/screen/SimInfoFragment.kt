/*
 * Displays the SIM info list. When its view is created, it injects its presenter, inflates a
 * recycler layout and attaches the presenter's adapter.
 */
package sparrow.peter.simcardmanager.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.inflateBinding
import javax.inject.Inject
import sparrow.peter.simcardmanager.R
import sparrow.peter.simcardmanager.binding.RecyclerBinding
import sparrow.peter.simcardmanager.di.AppModule

class SimInfoFragment : Fragment(), SimInfoView {
    @Inject lateinit var mPresenter: ContractSimInfo.Presenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection runs on every onCreateView, so a recreated view gets the stored presenter
        // rebound to this fragment.
        AppModule.SimInfoPresenterProvider.inject(this)

        val binding = inflateBinding<RecyclerBinding>(
            R.layout.fragment_sim_info, container
        )

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The presenter creates its adapter lazily, so the first view shown causes it to be built.
        binding.recyclerView.adapter = mPresenter.adapter

        return binding.root
    }
}
