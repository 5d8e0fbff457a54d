/*
 * Looks up a number through the PhoneLookup filter URI and returns the first match's display name,
 * or an empty string when there is no match.
 */
package unnamed

import android.Manifest
import android.net.Uri
import android.provider.ContactsContract
import com.cssq.base.util.Utils
import com.permissionx.guolindev.PermissionX

/** 来电号码在通讯录里的姓名（没有这个联系人或未授权读取通讯录时为空） */
object ContactHelper {
    fun getContactName(number: String): String {
        // Without READ_CONTACTS, the query is skipped entirely.
        if (number.isEmpty() || !PermissionX.isGranted(Utils.getApp(), Manifest.permission.READ_CONTACTS)) return ""
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
        // use closes the cursor, and a null cursor and a cursor with no rows both end up as an
        // empty string through orEmpty.
        return Utils.getApp().contentResolver.query(uri, arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }.orEmpty()
    }
}
