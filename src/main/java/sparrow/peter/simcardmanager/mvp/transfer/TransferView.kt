/*
 * Marker type with no members, used only as the presenter's weakly held view.
 */
package sparrow.peter.simcardmanager.mvp.transfer

interface TransferView
