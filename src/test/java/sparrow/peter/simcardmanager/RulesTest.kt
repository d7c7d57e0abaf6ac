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
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

/**
 * A phone whose network forbids two PLMNs, and whose system keeps the device's identifiers from an
 * app that holds only the phone-state permission, as Android 10 and later do: what Robolectric
 * cannot set.
 */
@Implements(TelephonyManager::class)
class NewerPhoneShadow : ShadowTelephonyManager() {
    @Implementation
    protected fun getForbiddenPlmns(): Array<String> = arrayOf("310260", "310410")

    @Implementation
    override fun getDeviceId(): String = throw SecurityException("no device identifiers")

    @Implementation
    override fun getLine1Number(): String = throw SecurityException("no phone numbers")
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NewerPhoneShadow::class])
class RulesTest {
    @Test
    fun simInfoShowsBooleansAsYesOrNoNumbersBlankMissingOrWithheldAsUnavailableAndArraysAsCommaText() {
        Host.grantAll()
        val phone = shadowOf(Host.app.getSystemService(TelephonyManager::class.java))
        phone.setIsNetworkRoaming(true)
        // A name of only whitespace counts as missing and shows as Unavailable.
        phone.setSimOperatorName(" ")
        phone.setNetworkOperatorName("Carrier")
        phone.setPhoneCount(2)
        val row = { title: Int -> TelephonyInfo.map.getValue(Host.app.getString(title)) }
        assertEquals("Yes", row(R.string.is_network_roaming))
        // No card is set on the shadow, so it reports none and the row shows No.
        assertEquals("No", row(R.string.has_icc_card))
        assertEquals("Unavailable", row(R.string.sim_operator_name))
        assertEquals("Unavailable", row(R.string.device_id))
        assertEquals("Unavailable", row(R.string.line_1_number))
        assertEquals("Carrier", row(R.string.network_operator_name))
        assertEquals("2", row(R.string.phone_count))
        // The array rows are joined with a comma and a space.
        assertEquals("310260, 310410", row(R.string.forbidden_plmns))
    }

    @Test
    fun theSimNameLimitIsProbedOnAFullCardWithoutLosingItsContactsAndThenKeptAndACardThatTakesNothingGivesNone() {
        // Zero clears the stored limit, so the next detect probes the card.
        AppSettings.setMaxNameLength(0)
        // A full two-slot card that keeps four characters: the probe finds 4 and leaves both
        // contacts in place.
        Host.registerDevice(simCapacity = 2, simNameLimit = 4)
        SimContacts.insertSimContact("Ann", "5550100")
        SimContacts.insertSimContact("Bob", "5550101")
        assertEquals(4, SimContacts.detectMaxNameLength())
        assertEquals(listOf("Ann/5550100", "Bob/5550101"), Host.simContacts())
        assertEquals(4, AppSettings.getMaxNameLength())

        // A new card allowing nine still gives 4, because a stored limit is reused instead of
        // probed.
        Host.registerDevice(simNameLimit = 9)
        assertEquals(4, SimContacts.detectMaxNameLength())

        AppSettings.setMaxNameLength(0)
        // A card that holds nothing yields 0. The probe runs on a daemon thread under a 20-second
        // bound, so a probe that never returns fails the test rather than hanging it or the JVM.
        Host.registerDevice(simCapacity = 0)
        val probe = FutureTask { SimContacts.detectMaxNameLength() }
        Thread(probe).apply { isDaemon = true }.start()
        assertEquals(0, probe.get(20, TimeUnit.SECONDS))
    }
}
