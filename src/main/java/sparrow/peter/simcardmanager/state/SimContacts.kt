package sparrow.peter.simcardmanager.state

import android.content.ContentValues
import android.net.Uri
import app.util.getResolver
import com.crashlytics.android.Crashlytics
import sparrow.peter.simcardmanager.mvp.transfer.ItemContact

object SimContacts {

    private val ADN_URI: Uri = Uri.parse("content://icc/adn")

    @Synchronized
    fun getSimContacts(): ArrayList<ItemContact> {
        val contacts = ArrayList<ItemContact>()
        try {
            getResolver().query(ADN_URI, null, null, null, null)
                    ?.use { cursor ->
                        while (cursor.moveToNext()) {
                            val name = cursor.getString(cursor.getColumnIndex("name"))
                            val number = cursor.getString(cursor.getColumnIndex("number"))
                            contacts.add(ItemContact(name, number))
                        }
                    }
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }
        contacts.sort()
        return contacts
    }


    @Synchronized
    fun insertSimContact(name: String, number: String): Uri? {
        val contentValues = ContentValues()
        contentValues.put("tag", name)
        contentValues.put("number", number)
        // null is the signal other methods treat as "the SIM rejected this entry".
        return try {
            getResolver().insert(ADN_URI, contentValues)
        } catch (e: Exception) {
            Crashlytics.logException(e)
            null
        }

    }

    @Synchronized
    fun deleteSimContact(name: String?, number: String): Int {
        // Entries match on both tag and number; a null name matches an empty tag. The result is
        // the number of rows deleted.
        return getResolver().delete(ADN_URI, "tag='${name ?: ""}' AND number='$number'", null)
    }

    @Synchronized
    fun detectMaxNameLength(): Int {
        // A stored value above 0 is returned without touching the SIM.
        if (AppSettings.getMaxNameLength() > 0) {
            return AppSettings.getMaxNameLength()
        }
        // When the probe insert fails, the first SIM contact, if any, is removed for the measurement and restored afterwards
        var savedContact: ItemContact? = null
        if (isSimFull()) {
            // The entry moved aside is the first in ItemContact order, or none if the read returns
            // nothing.
            savedContact = getSimContacts().firstOrNull()
            savedContact?.apply { deleteSimContact(this.name, this.number) }
        }
        // Shorten the probe name until the SIM accepts it; a SIM that takes no name at all gives 0
        var name = "a".repeat(52)
        val number = "12345678988"
        // Worked example: a SIM that takes 14 characters rejects lengths 52 down to 15 (38 tries),
        // then accepts 14.
        while (name.isNotEmpty() && insertSimContact(name, number) == null) {
            name = name.drop(1)
        }
        // The accepted probe entry is removed. The delete also runs when the name has shrunk to
        // empty.
        deleteSimContact(name, number)

        savedContact?.apply {
            insertSimContact(this.name, this.number)
        }

        val maxNameLength = name.length
        AppSettings.setMaxNameLength(maxNameLength)
        return maxNameLength

    }

    fun isSimFull(): Boolean {
        // Any failed insert counts as full. A successful test entry is deleted again at once.
        return if (insertSimContact("???", "8888") == null) {
            true
        } else {
            deleteSimContact("???", "8888")
            false
        }
    }
}
