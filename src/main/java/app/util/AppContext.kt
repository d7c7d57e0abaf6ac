package app.util

import android.content.Context

/**
 * Application-wide [Context], set by [AppInitializer.init].
 */
lateinit var ctx: Context
