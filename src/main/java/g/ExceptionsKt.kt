package g

/**
 * Appends the specified exception to the exceptions that were suppressed
 * by this exception.
 */
fun Throwable.addSuppressed(exception: Throwable) {
    g.c.b_2.a.a(this, exception)
}
