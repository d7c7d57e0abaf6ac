package g

/**
 * Appends the specified exception to the exceptions that were suppressed
 * by this exception.
 */
fun Throwable.addSuppressed(exception: Throwable) {
    (this as java.lang.Throwable).addSuppressed(exception)
}
