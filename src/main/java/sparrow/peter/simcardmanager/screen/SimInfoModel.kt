package sparrow.peter.simcardmanager.screen

import android.library.admobtools.beta.AdModel
import app.util.getStringById
import sparrow.peter.simcardmanager.App
import sparrow.peter.simcardmanager.R

class SimInfoModel : AdModel(App.app, getStringById(R.string.ad_unit_id_native_advanced_sim_info)), ContractSimInfo.Model {
    override fun createBaseItems(): ArrayList<Any> {
        val list = ArrayList<Any>()

        // This gives one item per TelephonyInfo.map entry, in the map's iteration order. An empty map
        // gives an empty list.
        list.addAll(TelephonyInfo.map
            .map { ItemSimInfo(it.key, it.value) })

        return list
    }

}
