/*
 * Gates two MainActivity actions behind runtime permissions: the SIM info fragment needs
 * phone-state access, and the transfer screen needs contacts read and write access. Each check
 * opens its target at once when already granted. If the system says a rationale should be shown,
 * it shows one and passes a request object. Otherwise it asks the system, using request code 0 for
 * phone and 1 for contacts. The activity's own permission callback must forward results to
 * onRequestPermissionsResult here, which matches on those same two codes.
 */
package sparrow.peter.simcardmanager.mvp.main

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

val PHONE_PERMISSIONS = arrayOf(Manifest.permission.READ_PHONE_STATE)
val CONTACTS_PERMISSIONS = arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)

fun MainActivity.openFragmentSimInfoWithPermissionCheck() {
    when {
        PermissionUtils.hasSelfPermissions(this, *PHONE_PERMISSIONS) -> openFragmentSimInfo()
        PermissionUtils.shouldShowRequestPermissionRationale(
                this, *PHONE_PERMISSIONS) -> showPhoneStateRationale(
                WeakPhoneStateRequest(this)
        )
        else -> ActivityCompat.requestPermissions(this, PHONE_PERMISSIONS, 0)
    }
}

fun MainActivity.openTransferActivityWithPermissionCheck() {
    when {
        PermissionUtils.hasSelfPermissions(this, *CONTACTS_PERMISSIONS) -> openTransferActivity()
        PermissionUtils.shouldShowRequestPermissionRationale(
                this, *CONTACTS_PERMISSIONS) -> showContactsRationale(
                WeakReadContactsRequest(this)
        )
        else -> ActivityCompat.requestPermissions(this, CONTACTS_PERMISSIONS, 1)
    }
}

fun MainActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        0 -> when {
            // verifyPermissions needs every entry in grantResults to be granted before the target
            // opens.
            PermissionUtils.verifyPermissions(*grantResults) -> openFragmentSimInfo()
            // A denial after which no rationale is due means the system will no longer prompt, so
            // only a hint to open app settings is shown.
            !PermissionUtils.shouldShowRequestPermissionRationale(this, *PHONE_PERMISSIONS) -> showAppSettingsHint()
            else -> showPhoneStateDenied()
        }
        1 -> when {
            PermissionUtils.verifyPermissions(*grantResults) -> openTransferActivity()
            // Same rule as the phone branch: without a due rationale the settings hint is shown,
            // otherwise the plain denial message.
            !PermissionUtils.shouldShowRequestPermissionRationale(this, *CONTACTS_PERMISSIONS) -> showContactsAppSettingsHint()
            else -> showContactsDenied()
        }
    }
}
