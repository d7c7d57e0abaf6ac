/*
 * Reads, deletes and inserts device contacts through the contacts content provider, using the app
 * resolver from getResolver. Each operation catches provider errors and logs them to Crashlytics
 * instead of throwing. On failure, reads return what was gathered so far, deletes return the count
 * reached, and inserts return null.
 */
package sparrow.peter.simcardmanager.state

import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.PhoneLookup
import app.util.getResolver
import com.crashlytics.android.Crashlytics
import sparrow.peter.simcardmanager.mvp.transfer.ItemContact

object PhoneContacts {

    fun getPhoneContacts(): ArrayList<ItemContact> {
        val contacts = ArrayList<ItemContact>()
        // Each row is one phone-number data row, so a contact with three numbers gives three
        // items.
        getResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME} ASC")
                .use { cursor ->
                    if (cursor != null) {
                        try {
                            while (cursor.moveToNext()) {
                                val name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                                val number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                contacts.add(ItemContact(name, number))
                            }
                        } catch (e: Exception) {
                            // An error partway through keeps the items read before it.
                            Crashlytics.logException(e)
                        }
                    }
                }
        // The provider already sorts by display name. This sort applies ItemContact's own ordering
        // on top.
        contacts.sort()
        return contacts

    }

    fun deleteContactsByName(name: String, number: String): Int {
        var removed = 0
        // The phone-lookup filter matches contacts by number. The name is checked row by row
        // below.
        val phoneLookupUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
        getResolver().query(phoneLookupUri, null, null, null, null)
                .use { cursor ->
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                do {
                                    val cName = cursor.getString(cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME))
                                    // The comparison ignores case. With name "ANN", contacts "Ann"
                                    // and "ann" under the same number are both deleted. A null
                                    // display name never matches.
                                    if (cName.equals(name, ignoreCase = true)) {
                                        val lookupKey = cursor.getString(cursor.getColumnIndex(PhoneLookup.LOOKUP_KEY))
                                        val lookupUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey)
                                        // Deleting through the lookup URI removes the whole
                                        // contact, not just this number. The counts from each
                                        // delete are added up.
                                        removed += getResolver().delete(lookupUri, null, null)
                                    }
                                } while (cursor.moveToNext())
                            }
                        } catch (e: Exception) {
                            Crashlytics.logException(e)
                        }

                    }
                }
        return removed
    }

    fun insertContact(name: String?, number: String?): Array<ContentProviderResult>? {
        val ops = ArrayList<ContentProviderOperation>()
        // Operation 0 creates a raw contact with no account. The data rows refer back to it by
        // index 0.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build())
        // A null name adds no name row, and a null number adds no phone row. If both are null, an
        // empty raw contact is still inserted.
        if (name != null) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                    .build())
        }
        if (number != null) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, number)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                    .withYieldAllowed(true)
                    .build())
        }
        try {
            return getResolver().applyBatch(ContactsContract.AUTHORITY, ops)
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }
        // null means the batch threw. The cause is logged above.
        return null
    }
}
