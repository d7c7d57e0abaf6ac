package sparrow.peter.simcardmanager

import android.telephony.TelephonyManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTelephonyManager
import sparrow.peter.simcardmanager.screen.TelephonyInfo
import sparrow.peter.simcardmanager.state.AppSettings
import sparrow.peter.simcardmanager.state.SimContacts

/** A phone whose network forbids two PLMNs: the one thing about it that Robolectric cannot set. */
@Implements(TelephonyManager::class)
class ForbiddenPlmnsShadow : ShadowTelephonyManager() {
    @Implementation
    protected fun getForbiddenPlmns(): Array<String> = arrayOf("310260", "310410")
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ForbiddenPlmnsShadow::class])
class RulesTest {
    @Test
    fun simInfoShowsBooleansAsYesOrNoBlankOrMissingAsUnavailableAndArraysAsCommaText() {
        Host.grantAll()
        val phone = shadowOf(Host.app.getSystemService(TelephonyManager::class.java))
        phone.setIsNetworkRoaming(true)
        phone.setSimOperatorName(" ")
        phone.setLine1Number("555 0100")
        val row = { title: Int -> TelephonyInfo.map.getValue(Host.app.getString(title)) }
        assertEquals("Yes", row(R.string.is_network_roaming))
        assertEquals("No", row(R.string.has_icc_card))
        assertEquals("Unavailable", row(R.string.sim_operator_name))
        assertEquals("Unavailable", row(R.string.device_id))
        assertEquals("555 0100", row(R.string.line_1_number))
        assertEquals("310260, 310410", row(R.string.forbidden_plmns))
    }

    @Test
    fun theSimNameLimitIsProbedOnAFullCardWithoutLosingItsContactsAndThenKept() {
        AppSettings.setMaxNameLength(0)
        Host.registerDevice(simCapacity = 2, simNameLimit = 4)
        SimContacts.insertSimContact("Ann", "5550100")
        SimContacts.insertSimContact("Bob", "5550101")
        assertEquals(4, SimContacts.detectMaxNameLength())
        assertEquals(listOf("Ann/5550100", "Bob/5550101"), Host.simContacts())
        assertEquals(4, AppSettings.getMaxNameLength())

        Host.registerDevice(simNameLimit = 9)
        assertEquals(4, SimContacts.detectMaxNameLength())
    }
}
