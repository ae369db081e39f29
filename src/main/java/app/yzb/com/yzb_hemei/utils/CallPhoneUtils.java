/*
 * Both methods take a number and a Context and return quietly on a null context or an empty
 * number. callPhone uses ACTION_DIAL, which needs no call permission; saveAddressBook writes a raw
 * contact and its two data rows in one batch.
 */
package app.yzb.com.yzb_hemei.utils;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Phone actions on a number: open the dialer with it, or save it as a new contact.
 */
public class CallPhoneUtils {

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void callPhone(String phoneNum, Context context) {
        if (context == null || TextUtils.isEmpty(phoneNum)) {
            return;
        }
        // trim drops surrounding spaces, so a number pasted with a trailing space still dials;
        // spaces inside the number stay.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum.trim()));
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK or the start fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Writes a new contact with the name and mobile number into the address book. The callers
     * check the contacts permissions first.
     */
    public static void saveAddressBook(String phone, String name, Context context) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // First operation: a raw contact with a null account type and name, so the contact stays
        // on the device and is not tied to a synced account.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());
        // Back reference 0 fills RAW_CONTACT_ID with the id made by the first operation, so the
        // raw contact insert must stay first. With no name given, the number itself becomes the
        // display name.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, TextUtils.isEmpty(name) ? phone : name)
                .build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                .build());
        // applyBatch runs the three inserts together; any exception, such as a missing permission,
        // only shows the failure toast and is not passed on.
        try {
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            Toast.makeText(context, "已保存到通讯录", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, "保存到通讯录失败", Toast.LENGTH_SHORT).show();
        }
    }
}
