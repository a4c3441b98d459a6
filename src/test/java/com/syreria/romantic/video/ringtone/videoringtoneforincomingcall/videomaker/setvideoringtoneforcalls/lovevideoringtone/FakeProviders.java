/*
 * Serves one in-memory SQLite database under whichever authority a test registers it: contacts()
 * for ContactsContract, media() for MediaStore. addContact and addVideo insert rows and return the
 * uri a picker would hand back. query routes on the uri's first path segment, so the code under
 * test reads back what the test put in. Each call to contacts() or media() sets up a new provider
 * with an empty database. Writes through the resolver change nothing and return null or 0.
 */
package com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.List;

/**
 * The contacts and media providers that the pickers' results point into, over an in-memory
 * database, so tests can answer a contact or video pick.
 */
public class FakeProviders extends ContentProvider {

    /**
     * Created in onCreate, which setupContentProvider runs, so addContact and addVideo need a
     * provider from contacts() or media().
     */
    public SQLiteDatabase db;

    public static FakeProviders contacts() {
        return Robolectric.setupContentProvider(FakeProviders.class, ContactsContract.AUTHORITY);
    }

    public static FakeProviders media() {
        return Robolectric.setupContentProvider(FakeProviders.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // A null path makes an in-memory database that lives only as long as this provider.
        db = SQLiteDatabase.create(null);
        // The column names match the ContactsContract and MediaStore constants, so the app's
        // projections and selections work here unchanged.
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, has_phone_number INTEGER)");
        db.execSQL("CREATE TABLE phones (contact_id INTEGER, data1 TEXT)");
        db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, _data TEXT)");
        return true;
    }

    /** Adds a contact, with no number when number is null; returns what a contact pick hands back. */
    public Uri addContact(String name, String number) {
        ContentValues contact = new ContentValues();
        contact.put("display_name", name);
        // With no number, has_phone_number is 0 and no phones row is written, so a data query for
        // that contact comes back empty.
        contact.put("has_phone_number", number == null ? 0 : 1);
        long id = db.insert("contacts", null, contact);
        if (number != null) {
            ContentValues phone = new ContentValues();
            phone.put("contact_id", id);
            phone.put("data1", number);
            db.insert("phones", null, phone);
        }
        // The uri ends in the row id, which the contacts branch of query reads back as its second
        // segment.
        return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
    }

    /** Adds a video file; returns what a video pick hands back. */
    public Uri addVideo(String path) {
        ContentValues video = new ContentValues();
        video.put("_data", path);
        // The uri comes out as .../external/video/media/<id>; its first segment, external, sends
        // it to the default branch, which looks up the last segment.
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, db.insert("media", null, video));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        // A uri ending contacts/3 gives the segments contacts and 3. data filters the phones table
        // by the caller's own selection, and phone_lookup/<number> matches on the number. Anything
        // else is looked up in media by its last segment.
        switch (path.get(0)) {
            case "contacts":
                return db.query("contacts", projection, "_id = ?", new String[]{path.get(1)}, null, null, null);
            case "data":
                return db.query("phones", projection, selection, selectionArgs, null, null, null);
            case "phone_lookup":
                // The stored number is compared as typed, so 9876543210 does not find a contact
                // saved as +91 98765-43210.
                return db.rawQuery("SELECT display_name FROM contacts JOIN phones ON contact_id = _id WHERE data1 = ?",
                        new String[]{path.get(1)});
            default:
                return db.query("media", projection, "_id = ?", new String[]{uri.getLastPathSegment()}, null, null, null);
        }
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
