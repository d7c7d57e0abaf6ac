package g

import java.io.Serializable

/**
 * A generic pair of two values.
 *
 * `Pair` exposes its value through properties [first] and [second] of type [A] and [B] respectively.
 * `Pair` implements [Serializable].
 *
 * @param A type of the first value.
 * @param B type of the second value.
 * @property first First value.
 * @property second Second value.
 * @constructor Creates a new instance of Pair.
 */
public data class Pair<out A, out B>(
    public val first: A,
    public val second: B
) : Serializable {

    /**
     * For example, Pair(1, "a") prints as "(1, a)".
     */
    public override fun toString(): String = "($first, $second)"
}
