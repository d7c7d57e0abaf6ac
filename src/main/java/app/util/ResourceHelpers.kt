/*
 * Looks up drawables and strings through the shared ctx.
 */
package app.util

import android.graphics.drawable.Drawable

/**
 * This is read when the file is first used, so ctx must be set before then.
 */
private val resources = ctx.resources

fun getDrawable(id: Int): Drawable = resources.getDrawable(id)

fun getStringById(id: Int): String = ctx.getString(id)
