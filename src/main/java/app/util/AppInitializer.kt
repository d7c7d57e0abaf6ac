/*
 * Sets the shared ctx, so it must run before any helper reads it.
 */
package app.util

import android.content.Context

object AppInitializer {
    fun init(context: Context) {
        ctx = context
    }
}
