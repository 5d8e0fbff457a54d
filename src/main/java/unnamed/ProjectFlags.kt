/*
 * Reads the privacy_strict boolean resource from the app context, so its value comes from build
 * resources.
 */
package unnamed

import com.callshowhkfy.ddcol.R
import com.cssq.base.util.Utils

object ProjectFlags {

    /** 隐私协议用严格模式（列出各项权限的用途） */
    fun isPrivacyStrict(): Boolean = Utils.getApp().resources.getBoolean(R.bool.privacy_strict)
}
