/*
 * Implements ContactModel over the SimContacts and PhoneContacts stores. Each mutating call is
 * synchronized, writes every given item to its store and then reloads both lists, so the exposed
 * lists always come fresh from storage after a change.
 */
package sparrow.peter.simcardmanager.mvp.transfer

import com.orhanobut.logger.Logger
import sparrow.peter.simcardmanager.state.PhoneContacts
import sparrow.peter.simcardmanager.state.SimContacts

class ContactRepository : ContactModel {
    override var simContacts: ArrayList<ItemContact> = SimContacts.getSimContacts()
    override var phoneContacts: ArrayList<ItemContact> = PhoneContacts.getPhoneContacts()

    override val isSimFull get() = SimContacts.isSimFull()

    @Synchronized
    fun reload() {
        // Both lists are replaced with new objects, not updated in place. Any reference taken
        // before a change, along with its isChecked flags, is left stale.
        simContacts = SimContacts.getSimContacts()
        phoneContacts = PhoneContacts.getPhoneContacts()
    }

    @Synchronized
    override fun deletePhoneContacts(vararg toDelete: ItemContact) {
        toDelete.forEach {
            Logger.d("hash", it.hashCode())
            PhoneContacts.deleteContactsByName(it.name, it.number)
        }
        reload()
    }

    @Synchronized
    override fun deleteSimContacts(vararg toDelete: ItemContact) {
        toDelete.forEach {
            SimContacts.deleteSimContact(it.name, it.number)
        }
        reload()
    }

    @Synchronized
    override fun addSimContacts(vararg toAdd: ItemContact) {
        toAdd.forEach {
            // The name is trimmed of whitespace and control characters, then cut to the SIM's
            // maximum name length. For example, " Ann Lee " with a limit of 4 becomes "Ann ".
            val name = it.name.trim { it <= ' ' }
                    .take(SimContacts.detectMaxNameLength())
            // Every whitespace character is removed from the number, so "+1 555 01" is stored as
            // "+155501".
            val number = it.number.replace("\\s".toRegex(), "")
            SimContacts.insertSimContact(name, number)
        }
        reload()
    }

    @Synchronized
    override fun addPhoneContacts(vararg toAdd: ItemContact) {
        toAdd.forEach {
            PhoneContacts.insertContact(it.name, it.number)
        }
        reload()
    }
}
