/*
 * Serves the device's contact phone numbers to the app from the run's contact list. install builds
 * the provider under the contacts authority and fills its one in-memory cursor with a row per
 * entry, each row a display name and a number. query hands that same cursor back for the phone
 * content URI and null for every other URI. Inserts, updates, deletes and type lookups change
 * nothing and report nothing.
 */
package me.tallaro.android.bydeal;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

/**
 * The device's phone book: the contacts provider's phone numbers, as the contacts app stored them,
 * read from the run's contacts.json, a list of {"name", "number"}.
 */
public class PhoneBook extends ContentProvider {
    /**
     * One cursor that install fills and every matching query returns, so its position and state
     * carry over from one reader to the next.
     */
    private final MatrixCursor rows = new MatrixCursor(new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});

    /** Puts the provider on the device with these contacts, when there are any. */
    static void install(JsonArray contacts) {
        // A null list leaves the contacts authority without this provider.
        if (contacts == null) {
            return;
        }
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        // create(info) registers the new instance under the contacts authority, so the app's
        // resolver queries for that authority reach it.
        PhoneBook book = Robolectric.buildContentProvider(PhoneBook.class).create(info).get();
        for (JsonElement entry : contacts) {
            JsonObject contact = entry.getAsJsonObject();
            // Each entry needs string name and number fields; a missing one makes get return null
            // and the call fails with a NullPointerException.
            book.rows.addRow(new Object[]{contact.get("name").getAsString(), contact.get("number").getAsString()});
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Any other URI, including a phone lookup with an extra filter path, gets null.
        return ContactsContract.CommonDataKinds.Phone.CONTENT_URI.equals(uri) ? rows : null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
