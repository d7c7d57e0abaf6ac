package kotlinx.android.synthetic.main.fragment_sim_phone.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import sparrow.peter.simcardmanager.R

// The view of fragment_sim_phone that TransferPageFragment reads, looked up under the given view.
val View.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
