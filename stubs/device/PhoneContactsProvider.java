/*
 * Device stand-in: the phone's contacts provider (ContactsContract.AUTHORITY), which Robolectric,
 * the host here, lacks; registered by the start example and the tests. It serves what PhoneContacts
 * asks: the phone numbers with their names, a lookup by number, a delete by lookup key, and the
 * batch of RawContacts and Data inserts that makes a contact.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneContactsProvider extends ContentProvider {
    private static final int PHONES = 1;
    private static final int LOOKUP_BY_NUMBER = 2;
    private static final int CONTACT_BY_KEY = 3;
    private static final int RAW_CONTACTS = 4;
    private static final int DATA = 5;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
        MATCHER.addURI(ContactsContract.AUTHORITY, "phone_lookup/*", LOOKUP_BY_NUMBER);
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/lookup/*", CONTACT_BY_KEY);
        MATCHER.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
    }

    /** One contact: its id (also its lookup key), its name and its numbers. */
    private static class Contact {
        final long id;
        String name;
        final List<String> numbers = new ArrayList<>();

        Contact(long id) {
            this.id = id;
        }
    }

    private final List<Contact> contacts = new ArrayList<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The projection and selection are ignored and only the two columns below come back,
        // unlike the platform's contacts provider, which applies them.
        switch (MATCHER.match(uri)) {
            case PHONES: {
                List<Object[]> rows = new ArrayList<>();
                for (Contact contact : contacts) {
                    for (String number : contact.numbers) {
                        rows.add(new Object[] {contact.name, number});
                    }
                }
                // Only a sort order starting with the display name column sorts,
                // case-insensitively and ascending; any direction or further order is ignored.
                if (sortOrder != null && sortOrder.startsWith(Phone.DISPLAY_NAME)) {
                    rows.sort((a, b) -> String.valueOf(a[0]).compareToIgnoreCase(String.valueOf(b[0])));
                }
                MatrixCursor cursor = new MatrixCursor(new String[] {Phone.DISPLAY_NAME, Phone.NUMBER});
                rows.forEach(cursor::addRow);
                return cursor;
            }
            case LOOKUP_BY_NUMBER: {
                String wanted = uri.getLastPathSegment();
                MatrixCursor cursor = new MatrixCursor(new String[] {PhoneLookup.DISPLAY_NAME, PhoneLookup.LOOKUP_KEY});
                for (Contact contact : contacts) {
                    for (String number : contact.numbers) {
                        if (PhoneNumberUtils.compare(number, wanted)) {
                            // The lookup key is the contact's id as text, where the platform gives
                            // its own opaque key.
                            cursor.addRow(new Object[] {contact.name, String.valueOf(contact.id)});
                            break;
                        }
                    }
                }
                return cursor;
            }
            default:
                return null;
        }
    }

    /** Inserts a raw contact, or a name or number row for the raw contact that it names. */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS: {
                Contact contact = new Contact(nextId++);
                contacts.add(contact);
                return ContentUris.withAppendedId(uri, contact.id);
            }
            case DATA: {
                Contact contact = find(values.getAsLong(ContactsContract.Data.RAW_CONTACT_ID));
                if (contact == null) return null;
                String mimeType = values.getAsString(ContactsContract.Data.MIMETYPE);
                if (StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    contact.name = values.getAsString(StructuredName.DISPLAY_NAME);
                } else if (Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    contact.numbers.add(values.getAsString(Phone.NUMBER));
                }
                // The returned URI carries the raw contact's id, not the id of a new data row as
                // the platform gives.
                return ContentUris.withAppendedId(uri, contact.id);
            }
            default:
                return null;
        }
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        if (MATCHER.match(uri) != CONTACT_BY_KEY) return 0;
        Contact contact = find(Long.parseLong(uri.getLastPathSegment()));
        return contact != null && contacts.remove(contact) ? 1 : 0;
    }

    private Contact find(Long id) {
        for (Contact contact : contacts) {
            if (id != null && contact.id == id) return contact;
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
