/*
 * Holds one labelled SIM detail row; only value can change.
 */
package sparrow.peter.simcardmanager.screen

data class ItemSimInfo(val title: String, var value: String)
