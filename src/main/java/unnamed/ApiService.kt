/*
 * A Retrofit interface for the backend. Every method is a suspend, form-encoded POST whose fields
 * come from the map passed in, and whose response body is parsed into a BaseResponse of the
 * method's data type. The paths are relative, so they resolve against the Retrofit base URL.
 * Callers build the whole map themselves, since nothing in this interface adds common fields. Most
 * methods take HashMap<String, Any>, but the last two take HashMap<String, String>.
 */
package unnamed

import com.cssq.base.net.BaseResponse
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
import com.evnelia.dudu.repository.bean.WallpaperListBean
import com.evnelia.dudu.ui.wallpaper.model.VideoAdListModel
import com.evnelia.dudu.ui.crbt.viewmodel.ColorRingModel
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 后台接口：每个接口以表单 POST 到 api/<接口名>，返回 BaseResponse
 */
interface ApiService {

    @FormUrlEncoded
    @POST("api/bindingMobile")
    suspend fun bindingMobile(@FieldMap map: HashMap<String, Any>): BaseResponse<Any>

    /**
     * Parsed into BannerVideoData, the same type getVideoBannerList returns.
     */
    @FormUrlEncoded
    @POST("api/getBannerVideo")
    suspend fun getBannerVideo(@FieldMap map: HashMap<String, Any>): BaseResponse<BannerVideoData>

    /**
     * The data is typed as a bare list of ServiceRingBillBean rather than a wrapper object.
     */
    @FormUrlEncoded
    @POST("api/getRingBell")
    suspend fun getRingBell(@FieldMap map: HashMap<String, Any>): BaseResponse<List<ServiceRingBillBean>>

    @FormUrlEncoded
    @POST("api/getRingHotWords")
    suspend fun getRingHotWords(@FieldMap map: HashMap<String, Any>): BaseResponse<HotWordResult>

    /**
     * Shares ShowRingsListBean with getShowRingsListById.
     */
    @FormUrlEncoded
    @POST("api/getRingsRank")
    suspend fun getRingsRank(@FieldMap map: HashMap<String, Any>): BaseResponse<ShowRingsListBean>

    @FormUrlEncoded
    @POST("api/getShowRingsListById")
    suspend fun getShowRingsListById(@FieldMap map: HashMap<String, Any>): BaseResponse<ShowRingsListBean>

    @FormUrlEncoded
    @POST("api/getTabWithList")
    suspend fun getTabWithList(@FieldMap map: HashMap<String, Any>): BaseResponse<VideoRawBean>

    @FormUrlEncoded
    @POST("api/getVideoBannerList")
    suspend fun getVideoBannerList(@FieldMap map: HashMap<String, Any>): BaseResponse<BannerVideoData>

    @FormUrlEncoded
    @POST("api/getVideoInfo")
    suspend fun getVideoInfo(@FieldMap map: HashMap<String, Any>): BaseResponse<VideoDetailBean>

    /**
     * Shares the VideoData type with doRingGetRingVideo.
     */
    @FormUrlEncoded
    @POST("api/getVideoList")
    suspend fun getVideoList(@FieldMap map: HashMap<String, Any>): BaseResponse<VideoData>

    @FormUrlEncoded
    @POST("api/myCollect")
    suspend fun myCollect(@FieldMap map: HashMap<String, Any>): BaseResponse<FavoriteRingResult>

    @FormUrlEncoded
    @POST("api/myRingSheetItem")
    suspend fun myRingSheetItem(@FieldMap map: HashMap<String, Any>): BaseResponse<SongSheetRingListBean>

    /**
     * The three avatar calls each parse into their own type: AvatarBean here, then AvatarListBean
     * and AvatarData further down.
     */
    @FormUrlEncoded
    @POST("api/randomAvatar")
    suspend fun randomAvatar(@FieldMap map: HashMap<String, Any>): BaseResponse<AvatarBean>

    /**
     * searchCrbt and searchRing differ only in their path; both parse into SearchRingResult.
     */
    @FormUrlEncoded
    @POST("api/searchCrbt")
    suspend fun searchCrbt(@FieldMap map: HashMap<String, Any>): BaseResponse<SearchRingResult>

    @FormUrlEncoded
    @POST("api/searchRing")
    suspend fun searchRing(@FieldMap map: HashMap<String, Any>): BaseResponse<SearchRingResult>

    @FormUrlEncoded
    @POST("api/searchVideo")
    suspend fun searchVideo(@FieldMap map: HashMap<String, Any>): BaseResponse<SearchVideoResult>

    /**
     * The data is typed CenterInfoBean, the same type doCenterCenterInfo uses, while
     * sendVerifyCode below leaves its data untyped.
     */
    @FormUrlEncoded
    @POST("api/sendMobileCode")
    suspend fun sendMobileCode(@FieldMap map: HashMap<String, Any>): BaseResponse<CenterInfoBean>

    @FormUrlEncoded
    @POST("api/sendVerifyCode")
    suspend fun sendVerifyCode(@FieldMap map: HashMap<String, Any>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("api/unregister")
    suspend fun unregister(@FieldMap map: HashMap<String, Any>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("api/vipInfo")
    suspend fun vipInfo(@FieldMap map: HashMap<String, Any>): BaseResponse<MemberInfo>

    /**
     * The data is a bare list of VipComboModel.
     */
    @FormUrlEncoded
    @POST("api/vipList")
    suspend fun vipList(@FieldMap map: HashMap<String, Any>): BaseResponse<List<VipComboModel>>

    @FormUrlEncoded
    @POST("api/doRingUpdate")
    suspend fun doRingUpdate(@FieldMap map: HashMap<String, Any>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("api/getAvatarList")
    suspend fun getAvatarList(@FieldMap map: HashMap<String, Any>): BaseResponse<AvatarListBean>

    @FormUrlEncoded
    @POST("api/getAvatarData")
    suspend fun getAvatarData(@FieldMap map: HashMap<String, Any>): BaseResponse<AvatarData>

    /**
     * The list type is nullable, so callers must handle a null list as well as an empty one.
     */
    @FormUrlEncoded
    @POST("api/getColorRingList")
    suspend fun getColorRingList(@FieldMap map: HashMap<String, Any>): BaseResponse<List<ColorRingModel>?>

    /**
     * ColorRingListBean is declared nullable here as well.
     */
    @FormUrlEncoded
    @POST("api/getColorRing")
    suspend fun getColorRing(@FieldMap map: HashMap<String, Any>): BaseResponse<ColorRingListBean?>

    /**
     * A bare list of HomeRingsRankBean rather than a wrapper object.
     */
    @FormUrlEncoded
    @POST("api/getHomeRingsRank")
    suspend fun getHomeRingsRank(@FieldMap map: HashMap<String, Any>): BaseResponse<List<HomeRingsRankBean>>

    /**
     * Like createRing, addRing and delRingSheet, this call leaves its data untyped.
     */
    @FormUrlEncoded
    @POST("api/delRingSheetItem")
    suspend fun delRingSheetItem(@FieldMap map: HashMap<String, Any>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("api/doCenterCenterInfo")
    suspend fun doCenterCenterInfo(@FieldMap map: HashMap<String, Any>): BaseResponse<CenterInfoBean>

    /**
     * The mobile-status check parses into RegisterBean.
     */
    @FormUrlEncoded
    @POST("api/doCenterCheckMobileStatus")
    suspend fun doCenterCheckMobileStatus(@FieldMap map: HashMap<String, Any>): BaseResponse<RegisterBean>

    @FormUrlEncoded
    @POST("api/doCenterCheckMobileVerifyCode")
    suspend fun doCenterCheckMobileVerifyCode(@FieldMap map: HashMap<String, Any>): BaseResponse<Any>

    /**
     * AvatarUploader sends head_img_url with the new avatar address through a NetRepository call
     * of the same name.
     */
    @FormUrlEncoded
    @POST("api/doCenterUpdateInfo")
    suspend fun doCenterUpdateInfo(@FieldMap map: HashMap<String, Any>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("api/doCenterUpdatePassword")
    suspend fun doCenterUpdatePassword(@FieldMap map: HashMap<String, Any>): BaseResponse<Any>

    /**
     * AvatarUploader builds its OSS client from accessKeyId, accessKeySecret, securityToken,
     * endpoint and cname, all taken from the result of the NetRepository call of the same name.
     */
    @FormUrlEncoded
    @POST("api/doCommonGetPutObjectSts")
    suspend fun doCommonGetPutObjectSts(@FieldMap map: HashMap<String, Any>): BaseResponse<OssTokenBean>

    /**
     * All four login and register calls here parse into LoginInfoModel.
     */
    @FormUrlEncoded
    @POST("api/doOneClickLogin")
    suspend fun doOneClickLogin(@FieldMap map: HashMap<String, Any>): BaseResponse<LoginInfoModel>

    @FormUrlEncoded
    @POST("api/doRegisterByMobile")
    suspend fun doRegisterByMobile(@FieldMap map: HashMap<String, Any>): BaseResponse<LoginInfoModel>

    @FormUrlEncoded
    @POST("api/doRegisterByWechat")
    suspend fun doRegisterByWechat(@FieldMap map: HashMap<String, Any>): BaseResponse<LoginInfoModel>

    @FormUrlEncoded
    @POST("api/doRegisterTourist")
    suspend fun doRegisterTourist(@FieldMap map: HashMap<String, Any>): BaseResponse<LoginInfoModel>

    @FormUrlEncoded
    @POST("api/doRingCollectRing")
    suspend fun doRingCollectRing(@FieldMap map: HashMap<String, Any>): BaseResponse<Any>

    /**
     * Ring info and ring recommendations use separate types, RingGetRingInfoBean and
     * RingRecommendBean.
     */
    @FormUrlEncoded
    @POST("api/doRingGetRingInfo")
    suspend fun doRingGetRingInfo(@FieldMap map: HashMap<String, Any>): BaseResponse<RingGetRingInfoBean>

    @FormUrlEncoded
    @POST("api/doRingGetRingRecommend")
    suspend fun doRingGetRingRecommend(@FieldMap map: HashMap<String, Any>): BaseResponse<RingRecommendBean>

    @FormUrlEncoded
    @POST("api/doRingGetRingVideo")
    suspend fun doRingGetRingVideo(@FieldMap map: HashMap<String, Any>): BaseResponse<VideoData>

    /**
     * Alipay and WeChat purchases parse into different types: VipPayZfbBean here and
     * VipPayWechatBean below.
     */
    @FormUrlEncoded
    @POST("api/buyVipAli")
    suspend fun buyVipAli(@FieldMap map: HashMap<String, Any>): BaseResponse<VipPayZfbBean>

    @FormUrlEncoded
    @POST("api/buyVipWechat")
    suspend fun buyVipWechat(@FieldMap map: HashMap<String, Any>): BaseResponse<VipPayWechatBean>

    @FormUrlEncoded
    @POST("api/createRing")
    suspend fun createRing(@FieldMap map: HashMap<String, Any>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("api/addRing")
    suspend fun addRing(@FieldMap map: HashMap<String, Any>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("api/delRingSheet")
    suspend fun delRingSheet(@FieldMap map: HashMap<String, Any>): BaseResponse<Any>

    /**
     * Static, trending and queried wallpaper lists all parse into WallpaperListBean.
     */
    @FormUrlEncoded
    @POST("api/getStaticWallpapers")
    suspend fun getStaticWallpapers(@FieldMap map: HashMap<String, Any>): BaseResponse<WallpaperListBean>

    @FormUrlEncoded
    @POST("api/getTrendsWallpapers")
    suspend fun getTrendsWallpapers(@FieldMap map: HashMap<String, Any>): BaseResponse<WallpaperListBean>

    @FormUrlEncoded
    @POST("api/getTabs")
    suspend fun getTabs(@FieldMap map: HashMap<String, Any>): BaseResponse<WallpaperTabList>

    /**
     * Takes HashMap<String, String>, unlike the Any maps above, so values such as page numbers
     * must be turned into strings before the call.
     */
    @FormUrlEncoded
    @POST("api/queryWallpaperList")
    suspend fun queryWallpaperList(@FieldMap map: HashMap<String, String>): BaseResponse<WallpaperListBean>

    /**
     * Also takes a String map; the VideoAdListModel list holds VideoAdModel items in the form
     * VideoAdAdapter.setData accepts.
     */
    @FormUrlEncoded
    @POST("api/queryVideoList")
    suspend fun queryVideoList(@FieldMap map: HashMap<String, String>): BaseResponse<VideoAdListModel>
}
