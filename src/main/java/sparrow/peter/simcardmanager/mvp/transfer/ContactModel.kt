/*
 * Contract for the two contact lists, SIM and phone, with batch add and delete operations and a
 * SIM-capacity flag.
 */
package sparrow.peter.simcardmanager.mvp.transfer

interface ContactModel {
    val simContacts: MutableList<ItemContact>
    val phoneContacts: MutableList<ItemContact>
    val isSimFull: Boolean

    fun addPhoneContacts(vararg toAdd: ItemContact)
    fun addSimContacts(vararg toAdd: ItemContact)
    fun deletePhoneContacts(vararg toDelete: ItemContact)
    fun deleteSimContacts(vararg toDelete: ItemContact)
}
