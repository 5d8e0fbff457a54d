/*
 * Connects callers to the remote API. Each suspend method sends a map from the caller to the
 * matching call on RetrofitClient.getApiService(), wraps that call in getResult from
 * BaseRepository, and returns a Result typed to the expected payload. The class holds no state.
 * The only shared data is the map itself: five methods (account removal, one-click login and the
 * three registration paths) add deviceId, model and realChannel to it in place before sending. The
 * tourist path also deletes a stored entry first. No call order is required, and as suspend
 * functions they must run inside a coroutine.
 */
package unnamed

import android.os.Build
import com.cssq.base.base.BaseRepository
import com.cssq.base.config.AppInfo
import com.cssq.base.net.Result
import com.cssq.base.util.MMKVUtil
import com.evnelia.dudu.repository.bean.AvatarBean
import com.evnelia.dudu.repository.bean.AvatarData
import com.evnelia.dudu.repository.bean.AvatarListBean
import com.evnelia.dudu.repository.bean.BannerVideoData
import com.evnelia.dudu.repository.bean.CenterInfoBean
import com.evnelia.dudu.repository.bean.ColorRingListBean
import com.evnelia.dudu.repository.bean.FavoriteRingResult
import com.evnelia.dudu.repository.bean.HomeRingsRankBean
import com.evnelia.dudu.repository.bean.HotWordResult
import com.evnelia.dudu.repository.bean.LoginInfoModel
import com.evnelia.dudu.repository.bean.MemberInfo
import com.evnelia.dudu.repository.bean.OssTokenBean
import com.evnelia.dudu.repository.bean.RegisterBean
import com.evnelia.dudu.repository.bean.RingGetRingInfoBean
import com.evnelia.dudu.repository.bean.RingRecommendBean
import com.evnelia.dudu.repository.bean.SearchRingResult
import com.evnelia.dudu.repository.bean.SearchVideoResult
import com.evnelia.dudu.repository.bean.ServiceRingBillBean
import com.evnelia.dudu.repository.bean.ShowRingsListBean
import com.evnelia.dudu.repository.bean.SongSheetRingListBean
import com.evnelia.dudu.repository.bean.VideoData
import com.evnelia.dudu.repository.bean.VideoDetailBean
import com.evnelia.dudu.repository.bean.VideoRawBean
import com.evnelia.dudu.repository.bean.VipComboModel
import com.evnelia.dudu.repository.bean.VipPayWechatBean
import com.evnelia.dudu.repository.bean.VipPayZfbBean
import com.evnelia.dudu.ui.crbt.viewmodel.ColorRingModel

/**
 * The service is fetched through RetrofitClient.getApiService() on every call instead of being
 * kept in a field, so instances of this class carry no data of their own.
 */
class NetRepository : BaseRepository() {

    /**
     * The payload is typed Any, so a caller that needs fields from the reply must cast it; this
     * holds for every Result<Any> method in this class.
     */
    suspend fun bindingMobile(map: HashMap<String, Any>): Result<Any> {
        return getResult { RetrofitClient.getApiService().bindingMobile(map) }
    }

    /**
     * 横屏视频详情
     */
    suspend fun getBannerVideo(map: HashMap<String, Any>): Result<BannerVideoData> {
        // The map goes through unchanged, so the caller and the API interface decide which keys
        // the endpoint gets.
        return getResult { RetrofitClient.getApiService().getBannerVideo(map) }
    }

    /**
     * 电话铃声服务状态
     */
    suspend fun getRingBell(map: HashMap<String, Any>): Result<List<ServiceRingBillBean>> {
        return getResult { RetrofitClient.getApiService().getRingBell(map) }
    }

    /**
     * 搜索热词
     */
    suspend fun getRingHotWords(map: HashMap<String, Any>): Result<HotWordResult> {
        return getResult { RetrofitClient.getApiService().getRingHotWords(map) }
    }

    /**
     * 排行列表
     */
    suspend fun getRingsRank(map: HashMap<String, Any>): Result<ShowRingsListBean> {
        return getResult { RetrofitClient.getApiService().getRingsRank(map) }
    }

    /**
     * 热门彩铃分类
     */
    suspend fun getShowRingsListById(map: HashMap<String, Any>): Result<ShowRingsListBean> {
        return getResult { RetrofitClient.getApiService().getShowRingsListById(map) }
    }

    /**
     * 短视频一级分组二级列表
     */
    suspend fun getTabWithList(map: HashMap<String, Any>): Result<VideoRawBean> {
        return getResult { RetrofitClient.getApiService().getTabWithList(map) }
    }

    /**
     * This returns the same BannerVideoData type as getBannerVideo but uses a different API
     * method, so the same code can read either reply.
     */
    suspend fun getVideoBannerList(map: HashMap<String, Any>): Result<BannerVideoData> {
        return getResult { RetrofitClient.getApiService().getVideoBannerList(map) }
    }

    /**
     * Nothing is added to the map here, so whatever identifies the video must already be in the
     * map the caller supplies.
     */
    suspend fun getVideoInfo(map: HashMap<String, Any>): Result<VideoDetailBean> {
        return getResult { RetrofitClient.getApiService().getVideoInfo(map) }
    }

    /**
     * VideoData is also what doRingGetRingVideo returns further down, so list screens can handle
     * both sources the same way.
     */
    suspend fun getVideoList(map: HashMap<String, Any>): Result<VideoData> {
        return getResult { RetrofitClient.getApiService().getVideoList(map) }
    }

    /**
     * 我的收藏彩铃
     */
    suspend fun myCollect(map: HashMap<String, Any>): Result<FavoriteRingResult> {
        return getResult { RetrofitClient.getApiService().myCollect(map) }
    }

    /**
     * 我的歌单歌单曲
     */
    suspend fun myRingSheetItem(map: HashMap<String, Any>): Result<SongSheetRingListBean> {
        return getResult { RetrofitClient.getApiService().myRingSheetItem(map) }
    }

    //随机换头像
    suspend fun randomAvatar(map: HashMap<String, Any>): Result<AvatarBean> {
        return getResult { RetrofitClient.getApiService().randomAvatar(map) }
    }


    //热门彩铃搜索
    suspend fun searchCrbt(map: HashMap<String, Any>): Result<SearchRingResult> {
        // searchCrbt and searchRing both return SearchRingResult, so a caller can switch between
        // the two searches without changing how it reads the reply.
        return getResult { RetrofitClient.getApiService().searchCrbt(map) }
    }

    //铃声搜索
    suspend fun searchRing(map: HashMap<String, Any>): Result<SearchRingResult> {
        return getResult { RetrofitClient.getApiService().searchRing(map) }
    }

    /**
     * Video search has its own result type, separate from the two ring searches above.
     */
    suspend fun searchVideo(map: HashMap<String, Any>): Result<SearchVideoResult> {
        return getResult { RetrofitClient.getApiService().searchVideo(map) }
    }

    /**
     * 发送短信验证码
     */
    suspend fun sendMobileCode(map: HashMap<String, Any>): Result<CenterInfoBean> {
        // The reply is typed CenterInfoBean, the same type doCenterCenterInfo returns, not Any as
        // in sendVerifyCode below.
        return getResult { RetrofitClient.getApiService().sendMobileCode(map) }
    }

    /**
     * 用户发送验证码
     */
    suspend fun sendVerifyCode(map: HashMap<String, Any>): Result<Any> {
        return getResult { RetrofitClient.getApiService().sendVerifyCode(map) }
    }

    //注销账号
    suspend fun unregister(map: HashMap<String, Any>): Result<Any> {
        // These puts write into the caller's own map. The added keys stay in it after the call and
        // replace any values the caller had already set under deviceId, model or realChannel. For
        // example, a caller passing a one-entry map sends four entries.
        map["deviceId"] = UserSessionManager.getDeviceId()
        map["model"] = Build.MODEL
        map["realChannel"] = AppInfo.realChannel1.value
        // The lambda given to getResult uses the same map object, so the request carries the three
        // entries added above.
        return getResult { RetrofitClient.getApiService().unregister(map) }
    }


    //vip个人信息
    suspend fun vipInfo(map: HashMap<String, Any>): Result<MemberInfo> {
        return getResult { RetrofitClient.getApiService().vipInfo(map) }
    }

    /**
     * 会员大全
     */
    suspend fun vipList(map: HashMap<String, Any>): Result<List<VipComboModel>> {
        // The payload is a plain List of VipComboModel with no wrapper object around it.
        return getResult { RetrofitClient.getApiService().vipList(map) }
    }

    suspend fun doRingUpdate(
        map: HashMap<String, Any>
    ): Result<Any> {
        return getResult { RetrofitClient.getApiService().doRingUpdate(map) }
    }

    /**
     * 换头像分类
     */
    suspend fun getAvatarList(map: HashMap<String, Any>): Result<AvatarListBean> {
        return getResult { RetrofitClient.getApiService().getAvatarList(map) }
    }

    /**
    头像下列表
     */
    suspend fun getAvatarData(map: HashMap<String, Any>): Result<AvatarData> {
        return getResult { RetrofitClient.getApiService().getAvatarData(map) }
    }

    /**
     * 获取彩铃名称
     */
    suspend fun getColorRingList(map: HashMap<String, Any>): Result<List<ColorRingModel>?> {
        // The payload type is nullable, so a successful Result may still carry no list, and
        // callers must check for null before iterating.
        return getResult { RetrofitClient.getApiService().getColorRingList(map) }
    }

    /**
     *  获取彩铃
     */
    suspend fun getColorRing(map: HashMap<String, Any>): Result<ColorRingListBean?> {
        // As with getColorRingList, the bean inside the Result is nullable, so success does not
        // guarantee that data is present.
        return getResult { RetrofitClient.getApiService().getColorRing(map) }
    }

    /**
     * 铃声排行榜
     */
    suspend fun getHomeRingsRank(map: HashMap<String, Any>): Result<List<HomeRingsRankBean>> {
        // The payload is a plain list of HomeRingsRankBean, unlike getRingsRank above, which
        // returns a ShowRingsListBean.
        return getResult { RetrofitClient.getApiService().getHomeRingsRank(map) }
    }

    /**
     * 我的歌单删除歌单曲
     */
    suspend fun delRingSheetItem(map: HashMap<String, Any>): Result<Any> {
        return getResult { RetrofitClient.getApiService().delRingSheetItem(map) }
    }

    /**
     * 获取个人信息
     */
    suspend fun doCenterCenterInfo(map: HashMap<String, Any>): Result<CenterInfoBean> {
        return getResult { RetrofitClient.getApiService().doCenterCenterInfo(map) }
    }

    /**
     * 检测绑定手机号
     */
    suspend fun doCenterCheckMobileStatus(map: HashMap<String, Any>): Result<RegisterBean> {
        return getResult { RetrofitClient.getApiService().doCenterCheckMobileStatus(map) }
    }

    /**
     * 检测手机要绑定验证码
     */
    suspend fun doCenterCheckMobileVerifyCode(map: HashMap<String, Any>): Result<Any> {
        return getResult { RetrofitClient.getApiService().doCenterCheckMobileVerifyCode(map) }
    }

    /**
     * 修改个人信息
     */
    suspend fun doCenterUpdateInfo(map: HashMap<String, Any>): Result<Any> {
        return getResult { RetrofitClient.getApiService().doCenterUpdateInfo(map) }
    }

    /**
     * 修改密码
     */
    suspend fun doCenterUpdatePassword(map: HashMap<String, Any>): Result<Any> {
        return getResult { RetrofitClient.getApiService().doCenterUpdatePassword(map) }
    }

    /**
     * 获取oss上传token
     */
    suspend fun doCommonGetPutObjectSts(map: HashMap<String, Any>): Result<OssTokenBean> {
        return getResult { RetrofitClient.getApiService().doCommonGetPutObjectSts(map) }
    }

    /**
     * 一键登录
     */
    suspend fun doOneClickLogin(map: HashMap<String, Any>): Result<LoginInfoModel> {
        // The same three device fields as in unregister are merged into the caller's map before
        // login. With an empty map, the request carries exactly these three entries.
        map["deviceId"] = UserSessionManager.getDeviceId()
        map["model"] = Build.MODEL
        map["realChannel"] = AppInfo.realChannel1.value
        return getResult { RetrofitClient.getApiService().doOneClickLogin(map) }
    }

    /**
     * 手机注册
     */
    suspend fun doRegisterByMobile(map: HashMap<String, Any>): Result<LoginInfoModel> {
        // This uses the same three puts as doOneClickLogin. Because five methods repeat this
        // block, a change to the device fields sent has to be made in each of them.
        map["deviceId"] = UserSessionManager.getDeviceId()
        map["model"] = Build.MODEL
        map["realChannel"] = AppInfo.realChannel1.value
        return getResult { RetrofitClient.getApiService().doRegisterByMobile(map) }
    }

    /**
     * 微信注册
     */
    suspend fun doRegisterByWechat(map: HashMap<String, Any>): Result<LoginInfoModel> {
        map["deviceId"] = UserSessionManager.getDeviceId()
        map["model"] = Build.MODEL
        map["realChannel"] = AppInfo.realChannel1.value
        return getResult { RetrofitClient.getApiService().doRegisterByWechat(map) }
    }

    /**
     * 游客注册
     */
    suspend fun doRegisterTourist(map: HashMap<String, Any> = hashMapOf()): Result<LoginInfoModel> {
        //清除已保存的设备ID
        MMKVUtil.delete("DEVICES_ID_UUID")
        // Order matters here. The delete above runs before getDeviceId is called, so any value
        // that call might read from the "DEVICES_ID_UUID" entry is already gone. With the default
        // argument, Kotlin builds a new empty map on each call, so the request then carries only
        // the three added fields.
        map["deviceId"] = UserSessionManager.getDeviceId()
        map["model"] = Build.MODEL
        map["realChannel"] = AppInfo.realChannel1.value
        return getResult { RetrofitClient.getApiService().doRegisterTourist(map) }

    }

    /**
     * 彩铃收藏
     */
    suspend fun doRingCollectRing(map: HashMap<String, Any>): Result<Any> {
        // Collecting a ring returns Result<Any>, so the caller gets no typed payload back.
        return getResult { RetrofitClient.getApiService().doRingCollectRing(map) }

    }

    /**
     * 彩铃详情
     */
    suspend fun doRingGetRingInfo(map: HashMap<String, Any>): Result<RingGetRingInfoBean> {
        return getResult { RetrofitClient.getApiService().doRingGetRingInfo(map) }
    }

    /**
     *  彩铃详情页推荐
     */
    suspend fun doRingGetRingRecommend(map: HashMap<String, Any>): Result<RingRecommendBean> {
        // The map goes through unchanged, and the reply is a single RingRecommendBean.
        return getResult { RetrofitClient.getApiService().doRingGetRingRecommend(map) }


    }


    /**
     * 彩铃标签下的视频
     */
    suspend fun doRingGetRingVideo(map: HashMap<String, Any>): Result<VideoData> {
        // The reply uses the same VideoData type as getVideoList, so both can feed the same list
        // handling.
        return getResult { RetrofitClient.getApiService().doRingGetRingVideo(map) }
    }


    /**
     * 支付宝购买会员
     */
    suspend fun buyVipAli(map: HashMap<String, Any>): Result<VipPayZfbBean> {
        // The order request is built from the map as given. Unlike the login and registration
        // methods, no device or channel fields are added here.
        return getResult { RetrofitClient.getApiService().buyVipAli(map) }
    }

    /**
     * 微信购买会员
     */
    suspend fun buyVipWechat(map: HashMap<String, Any>): Result<VipPayWechatBean> {
        // The two purchase methods return different bean types, VipPayZfbBean and
        // VipPayWechatBean, so each payment flow reads its own reply shape.
        return getResult { RetrofitClient.getApiService().buyVipWechat(map) }
    }

    /**
     * Like delRingSheetItem, this passes the map through unchanged and returns Result<Any>, so the
     * caller must cast any body it needs.
     */
    suspend fun delRingSheet(map: HashMap<String, Any>): Result<Any> {
        return getResult { RetrofitClient.getApiService().delRingSheet(map) }
    }
}
