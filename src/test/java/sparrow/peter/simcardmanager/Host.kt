package sparrow.peter.simcardmanager

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.provider.ContactsContract
import androidx.test.core.app.ApplicationProvider
import app.util.getResolver
import device.PhoneContactsProvider
import device.SimCardProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ContentProviderController
import sparrow.peter.simcardmanager.state.PhoneContacts
import sparrow.peter.simcardmanager.state.SimContacts

/**
 * The host's part, as a phone would play it: the device's contact stores, and permissions granted
 * as a user would grant them.
 */
object Host {
    val app: App get() = ApplicationProvider.getApplicationContext()

    fun registerDevice(simCapacity: Int = 10, simNameLimit: Int = 14) {
        ContentProviderController.of(SimCardProvider(simCapacity, simNameLimit)).create(SimCardProvider.AUTHORITY)
        ContentProviderController.of(PhoneContactsProvider()).create(ContactsContract.AUTHORITY)
    }

    fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

    fun grantAll() = grant(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)

    /** Lets the main thread run until done() holds, while background work goes on. */
    fun awaitMain(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** Taps the OK of the snackbar that the activity shows. */
    fun clickSnackbarOk(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idle()
        activity.window.decorView.findViewById<Button>(com.google.android.material.R.id.snackbar_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun simContacts(): List<String> = SimContacts.getSimContacts().map { "${it.name}/${it.number}" }.sorted()

    fun phoneContacts(): List<String> = PhoneContacts.getPhoneContacts().map { "${it.name}/${it.number}" }.sorted()
}
