/*
 * Asks again for the contacts permissions with request code 1, only while the activity has not yet
 * been collected.
 */
package sparrow.peter.simcardmanager.mvp.main

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

class WeakReadContactsRequest(target: MainActivity) : PermissionRequest {
    /**
     * A weak reference, so a pending request does not keep a destroyed activity alive.
     */
    private val activityRef = WeakReference(target)
    override fun proceed() {
        activityRef.get()?.let {
            ActivityCompat.requestPermissions(it, CONTACTS_PERMISSIONS, 1)
        }
    }

    /**
     * Cancelling does nothing.
     */
    override fun cancel() {}
}
