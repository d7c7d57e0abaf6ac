package sparrow.peter.simcardmanager.mvp.main

import androidx.core.app.ActivityCompat
import i.a.a_2
import java.lang.ref.WeakReference

class WeakCallPhoneRequest(target: MainActivity) : a_2 {
    private val activityRef = WeakReference(target)
    override fun a() {
        activityRef.get()?.let {
            ActivityCompat.requestPermissions(it, phonePermissions, 0)
        }
    }
}
