/*
 * Uploads an avatar in three steps: fetch STS credentials, put the file into the toolsapp-oss
 * bucket with an OSSClient built from them, then save the resulting URL to the profile and the
 * session. Each step starts only after the one before succeeds. A failed credential fetch or
 * profile save is handed to onFailure(), while a failed upload is logged and shown as a toast.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.cssq.base.util.LogUtil
import com.cssq.base.util.ToastUtil
import java.io.File
import kotlinx.coroutines.launch

/** 头像：拍照或相册选好的 jpg，凭 STS 上传到 OSS（bucket toolsapp-oss），再把地址写进个人资料 */
object AvatarUploader {

    fun upload(activity: FragmentActivity, file: File) {
        // Runs in the activity's lifecycleScope, so the credential request is cancelled if the
        // activity is destroyed.
        activity.lifecycleScope.launch {
            NetRepository().doCommonGetPutObjectSts(hashMapOf()).onSuccess { sts ->
                val credentials = OSSStsTokenCredentialProvider(sts.accessKeyId, sts.accessKeySecret, sts.securityToken)
                val ossClient = OSSClient(activity.applicationContext, sts.endpoint ?: "", credentials)
                // For user 42, the name looks like ddjz/42_avatar_1700000000000.jpg; the
                // millisecond timestamp gives each upload a new key.
                val objectName = "ddjz/" + UserSessionManager.getUserId() + "_avatar_" + System.currentTimeMillis() + ".jpg"
                // asyncPutObject returns at once, and its callbacks do not run in this coroutine,
                // so each callback launches back into lifecycleScope, on the main thread, before
                // making suspend calls or showing toasts.
                ossClient.asyncPutObject(PutObjectRequest("toolsapp-oss", objectName, file.path),
                    object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                            // If the activity has been destroyed by now, this launch never runs,
                            // so the profile is not updated.
                            activity.lifecycleScope.launch { saveHeadImage(sts.cname + "/" + objectName) }
                        }

                        override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                            LogUtil.e("上传失败: ${clientException?.message ?: serviceException?.rawMessage}")
                            activity.lifecycleScope.launch { ToastUtil.showShort("上传异常") }
                        }
                    })
            }.onFailure()
        }
    }

    /**
     * The session is updated only after the server accepts the new URL.
     */
    private suspend fun saveHeadImage(url: String) {
        NetRepository().doCenterUpdateInfo(hashMapOf("head_img_url" to url)).onSuccess {
            UserSessionManager.updateHeadImage(url)
            ToastUtil.showShort("头像修改成功")
        }.onFailure()
    }
}
