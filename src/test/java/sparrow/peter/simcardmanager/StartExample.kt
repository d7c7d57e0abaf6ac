/*
 * Renders the first screen with one SIM contact and one phone contact present and every permission
 * granted, then saves it as a picture; it asserts nothing. NATIVE graphics mode makes Robolectric
 * draw real pixels, so the PNG shows the laid-out activity rather than a blank canvas.
 */
package sparrow.peter.simcardmanager

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import sparrow.peter.simcardmanager.mvp.main.MainActivity
import sparrow.peter.simcardmanager.state.PhoneContacts
import sparrow.peter.simcardmanager.state.SimContacts
import java.io.File

/**
 * Starts the app in its host here, Robolectric, and writes what the screen shows to
 * target/start.png: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
    @Test
    fun start() {
        Host.registerDevice()
        SimContacts.insertSimContact("Ann Lee", "5550100")
        PhoneContacts.insertContact("Bob Stone", "5550101")
        Host.grantAll()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        // The decor view has its size from setup's layout pass, and the bitmap matches it.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory; use closes the stream after the PNG is
        // written at full quality.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Started ${activity.title}: picture in target/start.png")
    }
}
