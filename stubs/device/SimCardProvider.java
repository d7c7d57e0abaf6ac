/*
 * Device stand-in: the SIM card's contact store (content://icc/adn), which Robolectric, the host
 * here, lacks. A card of a given size and name limit, set by whoever registers it (the start example
 * and the tests). Rows have the columns name and number; inserts take tag and number.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SimCardProvider extends ContentProvider {
    public static final String AUTHORITY = "icc";
    private static final Pattern SELECTION = Pattern.compile("tag='(.*)' AND number='(.*)'");

    private final int capacity;
    private final int maxNameLength;
    private final List<String[]> rows = new ArrayList<>();

    public SimCardProvider(int capacity, int maxNameLength) {
        this.capacity = capacity;
        this.maxNameLength = maxNameLength;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"name", "number"});
        for (String[] row : rows) {
            cursor.addRow(row);
        }
        return cursor;
    }

    /** Answers null when the card is full or the name is longer than the card allows. */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String name = values.getAsString("tag");
        if (rows.size() >= capacity || name.length() > maxNameLength) {
            return null;
        }
        rows.add(new String[] {name, values.getAsString("number")});
        return ContentUris.withAppendedId(uri, rows.size());
    }

    /** Takes the selection tag='…' AND number='…' and answers how many rows went. */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        Matcher matcher = SELECTION.matcher(selection);
        if (!matcher.matches()) {
            return 0;
        }
        int before = rows.size();
        rows.removeIf(row -> row[0].equals(matcher.group(1)) && row[1].equals(matcher.group(2)));
        return before - rows.size();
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
