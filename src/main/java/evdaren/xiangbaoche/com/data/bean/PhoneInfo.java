/*
 * Finds a picked contact's name and phone number through the ContentResolver. The contact URI
 * yields the name and _ID, and a second query on the phone table by that id yields the number. The
 * class also reads the screen density.
 */
package evdaren.xiangbaoche.com.data.bean;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Reads the phone's contacts and screen density.
 */
public class PhoneInfo {

    /**
     * @param contactUri a contact picked from the contacts app
     * @return {name, phone number}; either is null when the contact has none
     */
    public static String[] getPhoneContacts(Context context, Uri contactUri) {
        String[] contact = new String[2];
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(contactUri, null, null, null, null);
        if (cursor == null) {
            // A null cursor returns the array with both entries still null.
            return contact;
        }
        try {
            if (cursor.moveToFirst()) {
                contact[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                Cursor phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                if (phone != null) {
                    // Only the first matching row is read, so a contact with several numbers gives
                    // whichever comes first.
                    if (phone.moveToFirst()) {
                        contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                    phone.close();
                }
            }
        } finally {
            // Closing in finally releases the contact cursor even when a read throws.
            cursor.close();
        }
        return contact;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
