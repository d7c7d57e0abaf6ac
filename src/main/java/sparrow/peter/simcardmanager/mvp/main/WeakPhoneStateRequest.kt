/*
 * Asks for PHONE_PERMISSIONS with request code 0 when proceed is called, holding the activity only
 * weakly so that once it is collected proceed does nothing; cancel always does nothing.
 */
package sparrow.peter.simcardmanager.mvp.main

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

class WeakPhoneStateRequest(target: MainActivity) : PermissionRequest {
    private val activityRef = WeakReference(target)
    override fun proceed() {
        activityRef.get()?.let {
            ActivityCompat.requestPermissions(it, PHONE_PERMISSIONS, 0)
        }
    }

    override fun cancel() {}
}
