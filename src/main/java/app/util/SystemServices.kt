/*
 * Looks up a system service named by this string through ctx, and callers must cast the result.
 */
package app.util

fun String.svc() = ctx.getSystemService(this)
