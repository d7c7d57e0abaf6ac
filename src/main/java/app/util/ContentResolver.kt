/*
 * Returns the content resolver of the shared ctx, which must already be set.
 */
package app.util

import android.content.ContentResolver

fun getResolver(): ContentResolver = ctx.contentResolver
