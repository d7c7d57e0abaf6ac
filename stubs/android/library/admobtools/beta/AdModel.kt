/*
 * Stand-in for the maker's ad list library (android.library.admobtools.beta), an ad service that
 * is not rebuilt: a list's model gives its base items, and no ads are mixed in.
 */
package android.library.admobtools.beta

import android.content.Context

abstract class AdModel(val context: Context, val adUnitId: String) {
    abstract fun createBaseItems(): ArrayList<Any>
}
