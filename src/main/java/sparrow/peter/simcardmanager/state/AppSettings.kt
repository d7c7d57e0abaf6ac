/*
 * Stores the measured SIM name length in default shared preferences.
 */
package sparrow.peter.simcardmanager.state

import android.content.SharedPreferences
import android.preference.PreferenceManager
import sparrow.peter.simcardmanager.App

object AppSettings {
    private val prefs: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(App.app) }

    /**
     * One lazily created editor is shared by every write; apply saves in the background.
     */
    private val edt: SharedPreferences.Editor by lazy { prefs.edit() }

    fun getMaxNameLength(): Int {
        // 0 is returned when nothing is stored yet, so 0 also means "not measured".
        return prefs.getInt("max_name_length", 0)
    }

    fun setMaxNameLength(maxNameLength: Int) {
        edt.putInt("max_name_length", maxNameLength)
        edt.apply()
    }

}
