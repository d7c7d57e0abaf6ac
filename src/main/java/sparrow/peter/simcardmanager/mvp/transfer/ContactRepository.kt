package sparrow.peter.simcardmanager.mvp.transfer

import com.orhanobut.logger.Logger
import sparrow.peter.simcardmanager.state.PhoneContacts
import sparrow.peter.simcardmanager.state.SimContacts

class ContactRepository : ContactModel {
    /**
     * These point at the lists held by the SimContacts and PhoneContacts singletons. Each mutator
     * calls reload() afterwards to re-read both.
     */
    override var simContacts: ArrayList<ItemContact> = SimContacts.instance.simContacts
    override var phoneContacts: ArrayList<ItemContact> = PhoneContacts.instance.phoneContacts

    override val isPhoneLoaded get() = SimContacts.instance.isSimWritable

    /**
     * This is synchronized like the mutators, so a reload on this instance never interleaves with
     * a mutation on it.
     */
    @Synchronized
    fun reload() {
        simContacts = SimContacts.instance.simContacts
        phoneContacts = PhoneContacts.instance.phoneContacts
    }

    @Synchronized
    override fun addSimContacts(vararg toAdd: ItemContact) {
        toAdd.forEach {
            Logger.d("hash", it.hashCode())
            PhoneContacts.instance.deleteContactsByName(it.name, it.number)
        }
        reload()
    }

    @Synchronized
    override fun addPhoneContacts(vararg toAdd: ItemContact) {
        toAdd.forEach {
            SimContacts.instance.deleteSimContact(it.name, it.number)
        }
        reload()
    }

    @Synchronized
    override fun updatePhoneContacts(vararg toUpdate: ItemContact) {
        toUpdate.forEach {
            // This strips leading and trailing characters up to ' ', then cuts to the SIM's name
            // limit. "  Ann Lee " with a limit of 5 becomes "Ann L".
            val name = it.name.trim { it <= ' ' }
                    .take(SimContacts.instance.detectMaxNameLength())
            // All whitespace is removed, so "+1 555 0100" is stored as "+15550100".
            val number = it.number.replace("\\s".toRegex(), "")
            SimContacts.instance.insertSimContact(name, number)
        }
        reload()
    }

    @Synchronized
    override fun deleteSimContacts(vararg toDelete: ItemContact) {
        toDelete.forEach {
            PhoneContacts.instance.insertContact(it.name, it.number)
        }
        reload()
    }
}
