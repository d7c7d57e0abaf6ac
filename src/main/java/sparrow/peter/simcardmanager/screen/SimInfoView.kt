/*
 * Marks a screen that a SIM info presenter can hold as its view.
 */
package sparrow.peter.simcardmanager.screen

interface SimInfoView {

}
