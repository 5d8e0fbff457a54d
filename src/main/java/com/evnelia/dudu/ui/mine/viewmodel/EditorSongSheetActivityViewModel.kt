/*
 * View model for editing one song sheet, identified by an id that `setId` stores and that every
 * delete and update request sends. Each request runs in `viewModelScope` and goes through the
 * repository. Only successful replies change the exposed LiveData. A cover change takes two steps:
 * `doUploadPicture` gets temporary storage credentials and uploads the local file with the OSS
 * client. The upload callback then builds the public URL and calls `updateCoverImg`, which saves
 * that URL on the server and publishes it.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.LogUtil
import com.cssq.base.util.ToastUtil
import com.evnelia.dudu.repository.bean.OssTokenBean
import java.util.Calendar
import kotlinx.coroutines.launch
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import unnamed.NetRepository
import unnamed.UserSessionManager
import unnamed.onFailure
import unnamed.onSuccess

class EditorSongSheetActivityViewModel : BaseViewModel<NetRepository>() {

    /**
     * Set only by `updateCoverImg`, and only after the server accepts the new cover URL.
     */
    val coverImage = MutableLiveData<String>()

    val name = MutableLiveData<String>()

    val desc = MutableLiveData<String>()

    /**
     * Only ever set to true here, after a successful delete; failures leave it unchanged.
     */
    val deleteResult = MutableLiveData<Boolean>()

    /**
     * Every request carries this value, so `setId` must run before any request is made.
     */
    private var songSheetId = ""

    /**
     * The delete request sends nothing but the stored id.
     */
    fun delRingSheet(){
        viewModelScope.launch {
            val params = hashMapOf<String, Any>()
            params["id"] = songSheetId
            repository.delRingSheet(params).onSuccess {
                deleteResult.value = true
            }.onFailure()
        }
    }

    /**
     * `name` is passed on unchanged to `updateCoverImg`; `path` is the local file that the put
     * request uploads.
     */
    fun doUploadPicture(application: Application, name: String, path: String) {

        viewModelScope.launch {
            repository.doCommonGetPutObjectSts(hashMapOf<String, Any>()).onSuccess {
                // Missing credential fields become empty strings, and the upload is still
                // attempted with them.
                val endPoint = it.endpoint ?: ""
                val accessKeyId = it.accessKeyId ?: ""
                val accessKeySecret = it.accessKeySecret ?: ""
                val securityToken = it.securityToken ?: ""

                val stsGetter =
                    OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)
                val ossClient: OSS = OSSClient(application, endPoint, stsGetter)

                // A millisecond timestamp keeps the keys of repeated uploads by one user apart;
                // user 42 at 1700000000000 gets "ddjz/42_avatar_1700000000000.jpg".
                val objectName =
                    "ddjz/" +
                            UserSessionManager.getUserId() +
                            "_avatar_" +
                            Calendar.getInstance().timeInMillis +
                            ".jpg"

                val callback = object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                        clientException?.printStackTrace()
                        if (serviceException != null) {
                            LogUtil.e("上传失败: ErrorCode " + serviceException.errorCode)
                            LogUtil.e("上传失败: RequestId " + serviceException.requestId)
                            LogUtil.e("上传失败: HostId " + serviceException.hostId)
                            LogUtil.e("上传失败: RawMessage " + serviceException.rawMessage)
                        }
                        // The SDK invokes this callback off the main thread, so the toast is
                        // posted through `viewModelScope`, which dispatches on the main thread.
                        viewModelScope.launch {
                            ToastUtil.showShort("上传异常")
                        }
                    }

                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                        // `it` is the credentials response captured from the enclosing lambda; a
                        // null cname yields a URL that starts with "/".
                        val uploadPath =
                            it.cname
                                ?: ""
                        val filedUrl =
                            uploadPath + "/" + objectName
                        LogUtil.d("上传成功", filedUrl)
                        LogUtil.d("上传成功", result.toString())
                        // Going through `updateCoverImg` lets its coroutine set the LiveData on
                        // the main thread, which `value` requires.
                        updateCoverImg(name,filedUrl)
                    }

                }
                // The put returns at once, so this coroutine ends before the upload finishes; the
                // result arrives only through the callback.
                ossClient.asyncPutObject(
                    PutObjectRequest("toolsapp-oss", objectName, path),
                    callback
                )


            }.onFailure()
        }
    }

    fun setId(id: String) {
        songSheetId = id
    }

    /**
     * The sheet name is sent together with the cover so the update request carries both fields.
     */
    fun updateCoverImg(name:String ,coverImg: String) {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>()
            params["id"] = songSheetId
            params["name"] = name
            params["coverImg"] = coverImg
            repository.doRingUpdate(params).onSuccess {
                coverImage.value = coverImg
            }.onFailure()
        }
    }

    fun updateDes(name:String,desc: String) {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>()
            params["id"] = songSheetId
            params["name"] = name
            params["desc"] = desc
            // The server response and the new description are handed to `SetDescriptionCoroutine`,
            // which is invoked directly on the response.
            repository.doRingUpdate(params).onSuccess {
                SetDescriptionCoroutine(
                    this@EditorSongSheetActivityViewModel,desc
                )(it)
            }.onFailure()
        }
    }

    fun updateName(name: String){
        viewModelScope.launch {
            val params = hashMapOf<String, Any>()
            params["id"] = songSheetId
            params["name"] = name
            // As in `updateDes`, the response is passed to a helper object built with the new
            // value instead of setting `name` here.
            repository.doRingUpdate(params).onSuccess {
                SetNameCoroutine(
                    this@EditorSongSheetActivityViewModel,name
                )(it)
            }.onFailure()

        }

    }

}
