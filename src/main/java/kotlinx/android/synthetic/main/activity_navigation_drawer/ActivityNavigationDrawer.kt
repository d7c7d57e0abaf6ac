package kotlinx.android.synthetic.main.activity_navigation_drawer

import android.app.Activity
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import app.navigation.R
import com.google.android.material.navigation.NavigationView

// The views of activity_navigation_drawer that BaseDrawerActivity reads, looked up in its content view.
val Activity.drawer_layout: DrawerLayout get() = findViewById(R.id.drawer_layout)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.nav_view: NavigationView get() = findViewById(R.id.nav_view)
val Activity.banner_container: FrameLayout get() = findViewById(R.id.banner_container)
