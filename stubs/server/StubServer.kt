// Stand-in for the app's backend (its API server cannot be had): a small HTTP server that answers every endpoint
// of unnamed.ApiService that it knows, as POST /api/<endpoint> with a form body and the user's token in the
// "token" header, in the backend's envelope {code, msg, data}. Answers come from data.json and from the
// server's own state (users and their tokens). Start it alone with the README's command.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class ApiError(val code: Int, override val message: String) : Exception(message)

class StubServer(private val data: JsonObject) {

    class User(val id: String, val deviceId: String) {
        var nickname = ""
        var headImgUrl = ""
        var mobile = ""
        var openid = ""
        var isVip = "0"
        var vipExpireTime = ""

        /** Collected items as "<type>:<id>" (type 1 ring, 2 video). */
        val favorites = mutableSetOf<String>()

        /** Song sheets (铃声单) by id, each holding ring ids. */
        val sheets = linkedMapOf<String, Sheet>()
    }

    class Sheet(val id: String, var name: String) {
        val ringIds = mutableListOf<String>()
        var desc = ""
        var coverImg: String? = null
    }

    /** One request: the endpoint's form fields and the user its token names, if any. */
    class Call(val params: Map<String, String>, val user: User?) {
        fun param(name: String): String = params[name]?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "缺少参数$name")
        fun me(): User = user ?: throw ApiError(401, "请先登录")
    }

    private val gson = Gson()
    private val nextUserId = AtomicInteger(10000)
    private val nextSheetId = AtomicInteger(0)
    private val usersByToken = ConcurrentHashMap<String, User>()

    private val endpoints: Map<String, (Call) -> Any?> = mapOf(
        "doRegisterTourist" to ::registerTourist,
        "getVideoBannerList" to ::banners,
        "doRingGetRingRecommend" to ::hotRings,
        "getRingHotWords" to ::hotWords,
        "searchRing" to ::searchRings,
        "searchCrbt" to ::searchRings,
        "searchVideo" to ::searchVideos,
        "vipInfo" to { call -> memberInfo(call.me()) },
        "doRingGetRingInfo" to ::ringInfo,
        "doRingCollectRing" to ::collect,
        "doRingGetRingVideo" to ::ringVideos,
        "getTabWithList" to ::videoTabs,
        "getVideoList" to ::videoList,
        "getVideoInfo" to ::videoInfo,
        "randomAvatar" to ::randomAvatars,
        "getAvatarData" to ::avatarTabs,
        "getAvatarList" to ::avatarList,
        "getRingBell" to ::sheets,
        "createRing" to ::createSheet,
        "addRing" to ::addToSheet,
        "getShowRingsListById" to ::rankingRings,
        "getColorRingList" to ::colorRingCategories,
        "getColorRing" to ::colorRings,
        "getHomeRingsRank" to ::ranks,
        "getRingsRank" to ::rankRings,
        // Log-in by SMS / WeChat, the user centre (profile, mobile, password), unregister, avatar upload
        "sendMobileCode" to ::sendCode,
        "sendVerifyCode" to ::sendCode,
        "doRegisterByMobile" to ::registerByMobile,
        "doRegisterByWechat" to ::registerByWechat,
        "doCenterCenterInfo" to ::centerInfo,
        "doCenterUpdateInfo" to ::updateInfo,
        "doCenterCheckMobileStatus" to { call -> mapOf("isRegister" to if (accounts.containsKey(call.param("mobile"))) "1" else "0") },
        "doCenterCheckMobileVerifyCode" to { call -> checkCode(call.param("mobile"), call.param("verifyCode")); null },
        "bindingMobile" to ::bindMobile,
        "doCenterUpdatePassword" to ::updatePassword,
        "unregister" to ::unregister,
        "doCommonGetPutObjectSts" to ::putObjectSts,
        "getStaticWallpapers" to { call -> wallpapers(call, "staticWallpapers") },
        "getTrendsWallpapers" to { call -> wallpapers(call, "trendsWallpapers") },
        // Favourites by type, the rings of a song sheet, editing and deleting sheets
        "myCollect" to ::myCollect,
        "myRingSheetItem" to ::sheetRings,
        "delRingSheetItem" to { call -> sheet(call, "sheetId").ringIds.remove(call.param("id")); null },
        "doRingUpdate" to ::updateSheet,
        "delRingSheet" to { call -> call.me().sheets.remove(sheet(call, "id").id); null },
        // VIP combos and orders (orders stay unpaid: no payment service can confirm them)
        "vipList" to { _ -> combos().map { c -> c.keySet().associateWith { c[it].asString } } },
        "buyVipWechat" to { call -> order(call, "wechat").let { o -> mapOf("appid" to data["vipWechatAppId"].asString,
            "partnerid" to "stub", "prepayid" to o.id, "package" to "Sign=WXPay", "noncestr" to UUID.randomUUID().toString().take(16),
            "timestamp" to (System.currentTimeMillis() / 1000).toString(), "sign" to o.hashCode().toString(16)) } },
        "buyVipAli" to { call -> order(call, "alipay").let { o -> mapOf("applyPayStr" to "app_id=stub&method=alipay.trade.app.pay&charset=utf-8" +
            "&biz_content=" + java.net.URLEncoder.encode(gson.toJson(mapOf("out_trade_no" to o.id, "total_amount" to o.amount, "subject" to o.title)), "UTF-8") +
            "&sign=" + o.hashCode().toString(16)) } },
    )

    private lateinit var server: HttpServer

    fun start(port: Int): StubServer {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/api/") { exchange -> exchange.use { answer(it) } }
        server.createContext("/media/") { exchange -> exchange.use { media(it) } }
        server.createContext("/crbt") { exchange -> exchange.use { crbtPage(it) } }
        server.createContext("/$OSS_BUCKET/") { exchange -> exchange.use { ossObject(it) } }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val name = exchange.requestURI.path.removePrefix("/api/")
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val params = body.split("&").filter { it.contains("=") }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }
        val user = exchange.requestHeaders.getFirst("token")?.let { usersByToken[it] }
        val envelope = try {
            val endpoint = endpoints[name] ?: throw ApiError(404, "接口不存在：$name")
            mapOf("code" to 200, "msg" to "success", "data" to endpoint(Call(params, user)))
        } catch (e: ApiError) {
            mapOf("code" to e.code, "msg" to e.message, "data" to null)
        }
        val bytes = gson.toJson(envelope).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** Stand-in for the carrier's 彩铃 order page: names the ring or video; ordering needs the carrier. */
    private fun crbtPage(exchange: HttpExchange) {
        val query = exchange.requestURI.query.orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        val kind = if (query["video"] == "1") "videos" else "rings"
        val item = data.getAsJsonArray(kind).map { it.asJsonObject }.firstOrNull { it["id"].asString == query["id"] }
        val name = item?.let { (it["title"] ?: it["nm"]).asString } ?: "未知"
        val bytes = "<html><body><h3>彩铃：$name</h3><p>订购彩铃需由运营商开通，本机的替身页面不能订购。</p></body></html>".toByteArray()
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        exchange.sendResponseHeaders(if (item == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /**
     * Every media address serves one second of silence as a WAV file; an image is a small PNG, and the n-th
     * live-wallpaper video lasts n seconds, so that each is told apart.
     */
    private fun media(exchange: HttpExchange) {
        if (image(exchange)) return
        val seconds = 1 + data.getAsJsonArray("trendsWallpapers").map { it.asJsonObject["id"].asString }
            .indexOfFirst { exchange.requestURI.path == "/media/wallpaper_$it.mp4" }.coerceAtLeast(0)
        val rate = 8000
        val size = rate * seconds
        val wav = java.nio.ByteBuffer.allocate(44 + size).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        wav.put("RIFF".toByteArray()).putInt(36 + size).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(rate).putInt(rate).putShort(1).putShort(8).put("data".toByteArray()).putInt(size)
        repeat(size) { wav.put(128.toByte()) }
        exchange.responseHeaders.add("Content-Type", "audio/wav")
        exchange.sendResponseHeaders(200, wav.capacity().toLong())
        exchange.responseBody.write(wav.array())
    }

    private fun mediaUrl(name: String) = "http://127.0.0.1:${server.address.port}/media/$name"

    private fun ring(id: String) = data.getAsJsonArray("rings").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }
        ?: throw ApiError(404, "铃声不存在")

    private fun ringInfo(call: Call): Map<String, Any?> {
        val ring = ring(call.param("id"))
        val id = ring["id"].asString
        return mapOf("data" to mapOf(
            "id" to id, "title" to ring["title"].asString, "singer" to ring["singer"].asString,
            "duration" to ring["duration"].asString, "listencount" to ring["listencount"].asString,
            "song_url" to mediaUrl("ring_$id.wav"), "img" to mediaUrl("ring_$id.png"),
            "lyric_content" to ring["lyric"].asString, "tfns" to ring["tag"].asString,
            "isCollect" to if (call.user?.favorites?.contains("1:$id") == true) "1" else "0"
        ))
    }

    /** isCollect 1 collects the item, 2 takes it out again. */
    private fun collect(call: Call): Any? {
        val key = call.param("type") + ":" + call.param("id")
        if (call.param("isCollect") == "1") call.me().favorites.add(key) else call.me().favorites.remove(key)
        return null
    }

    private fun ringVideos(call: Call): Map<String, Any?> {
        val tag = ring(call.param("id"))["tag"].asString
        val page = call.params["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val pageSize = call.params["pageSize"]?.toIntOrNull() ?: 10
        val videos = data.getAsJsonArray("videos").map { it.asJsonObject }.filter { it["tag"].asString == tag }
        return mapOf("data" to videos.drop((page - 1) * pageSize).take(pageSize).map { video ->
            val id = video["id"].asString
            mapOf("id" to id, "nm" to video["nm"].asString, "pvurl" to mediaUrl("video_$id.png"),
                "url" to mediaUrl("video_$id.mp4"), "listencount" to video["listencount"].asString,
                "collect_count" to video["collect_count"].asString,
                "is_collect" to if (call.user?.favorites?.contains("2:$id") == true) "1" else "0")
        })
    }

    private fun video(id: String) = data.getAsJsonArray("videos").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }
        ?: throw ApiError(404, "视频不存在")

    /** A video as VideoBean (is_collect for the caller). */
    private fun videoBean(call: Call, video: JsonObject): Map<String, Any?> {
        val id = video["id"].asString
        return mapOf("id" to id, "nm" to video["nm"].asString, "pvurl" to mediaUrl("video_$id.png"),
            "url" to mediaUrl("video_$id.mp4"), "listencount" to video["listencount"].asString,
            "collect_count" to video["collect_count"].asString,
            "is_collect" to if (call.user?.favorites?.contains("2:$id") == true) "1" else "0")
    }

    private fun videoTab(id: String) = data.getAsJsonArray("videoTabs").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }
        ?: throw ApiError(404, "分类不存在")

    /** The video categories, each with its first videos, as VideoRawBean. */
    private fun videoTabs(call: Call): Map<String, Any?> {
        val tabs = data.getAsJsonArray("videoTabs").map { it.asJsonObject }
        return mapOf("total" to tabs.size, "data" to mapOf("id" to "1", "name" to "来电视频秀", "type" to "1", "cols" to tabs.map { tab ->
            mapOf("id" to tab["id"].asString, "name" to tab["name"].asString, "type" to "1", "desc" to "", "intro" to "",
                "simg" to "", "detimg" to "", "detimgwidth" to "", "detimgheight" to "", "targetid" to tab["id"].asString,
                "list" to tab.getAsJsonArray("videos").take(6).map { video(it.asString) }.map { video ->
                    mapOf("id" to video["id"].asLong, "nm" to video["nm"].asString, "pvurl" to mediaUrl("video_${video["id"].asString}.png"),
                        "url" to mediaUrl("video_${video["id"].asString}.mp4"), "listencount" to video["listencount"].asString,
                        "collects_count" to video["collect_count"].asInt)
                })
        }))
    }

    /** One page (from 1) of category [id]'s videos, as VideoData. */
    private fun videoList(call: Call): Map<String, Any?> {
        val page = call.params["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val pageSize = call.params["pageSize"]?.toIntOrNull() ?: 20
        val videos = videoTab(call.param("id")).getAsJsonArray("videos").map { video(it.asString) }
        return mapOf("data" to videos.drop((page - 1) * pageSize).take(pageSize).map { videoBean(call, it) })
    }

    /** VideoDetailBean: the video (none for an id that is not a video, such as a banner's) and whether the caller collected it. */
    private fun videoInfo(call: Call): Map<String, Any?> {
        val id = call.param("id")
        val video = data.getAsJsonArray("videos").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }
        return mapOf("info" to video?.let { mapOf("id" to it["id"].asLong, "nm" to it["nm"].asString, "url" to mediaUrl("video_$id.mp4"),
            "pvurl" to mediaUrl("video_$id.png"), "listencount" to it["listencount"].asString, "collects_count" to it["collect_count"].asInt) },
            "is_collect" to if (call.user?.favorites?.contains("2:$id") == true) 1 else 0)
    }

    private fun avatarItem(id: String) = data.getAsJsonArray("avatars").map { it.asJsonObject }.first { it["id"].asString == id }.let {
        mapOf("id" to it["id"].asInt, "name" to it["name"].asString, "url" to mediaUrl("avatar_$id.png"))
    }

    /** 换一批头像: ten avatars picked at random, as AvatarBean. */
    private fun randomAvatars(call: Call) = data.getAsJsonArray("avatars").map { it.asJsonObject["id"].asString }.shuffled().take(10)
        .map { mapOf("url" to avatarItem(it)["url"]) }

    /** The avatar categories with their first avatars, as AvatarData. */
    private fun avatarTabs(call: Call) = data.getAsJsonArray("avatarTabs").map { it.asJsonObject }.map { tab ->
        mapOf("classId" to tab["classId"].asString, "name" to tab["name"].asString,
            "list" to tab.getAsJsonArray("avatars").take(8).map { avatarItem(it.asString) })
    }

    /** One page (from 1) of category [classId]'s avatars, as AvatarListBean. */
    private fun avatarList(call: Call): Map<String, Any?> {
        val page = call.params["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val pageSize = call.params["pageSize"]?.toIntOrNull() ?: 20
        val tab = data.getAsJsonArray("avatarTabs").map { it.asJsonObject }.firstOrNull { it["classId"].asString == call.param("classId") }
            ?: throw ApiError(404, "分类不存在")
        return mapOf("data" to tab.getAsJsonArray("avatars").drop((page - 1) * pageSize).take(pageSize).map { avatarItem(it.asString) })
    }

    private fun sheets(call: Call): List<Map<String, Any?>> = call.me().sheets.values.map { sheet ->
        mapOf("id" to sheet.id, "user_id" to call.me().id, "sheet_name" to sheet.name,
            "ring_sheet_items_count" to sheet.ringIds.size.toString(),
            "cover_img" to (sheet.coverImg ?: sheet.ringIds.firstOrNull()?.let { mediaUrl("ring_$it.png") }), "desc" to sheet.desc)
    }

    private fun createSheet(call: Call): Any? {
        val id = nextSheetId.incrementAndGet().toString()
        call.me().sheets[id] = Sheet(id, call.param("name"))
        return null
    }

    private fun addToSheet(call: Call): Any? {
        val sheet = call.me().sheets[call.param("sheetId")] ?: throw ApiError(404, "铃声单不存在")
        val id = ring(call.param("id"))["id"].asString
        if (id !in sheet.ringIds) sheet.ringIds.add(id)
        return null
    }

    /** 热搜词, as HotWordResult. */
    private fun hotWords(call: Call): Map<String, Any?> {
        val words = data.getAsJsonArray("hotWords").map { it.asString }
        return mapOf("total" to words.size.toString(), "data" to words)
    }

    /** The rings whose title, singer or tag holds the keyword (搜索铃声, and 搜索彩铃: the rings are the 彩铃 too). */
    private fun searchRings(call: Call): Map<String, Any?> {
        val keyword = call.param("keywords")
        return ringPage(call, data.getAsJsonArray("rings").map { it.asJsonObject }
            .filter { ring -> listOf("title", "singer", "tag").any { ring[it].asString.contains(keyword, ignoreCase = true) } })
    }

    /** A page (from 1, pageSize) of the videos whose name or tag holds the keyword, as SearchVideoResult. */
    private fun searchVideos(call: Call): Map<String, Any?> {
        val keyword = call.param("keywords")
        val page = call.params["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val pageSize = call.params["pageSize"]?.toIntOrNull() ?: 20
        val videos = data.getAsJsonArray("videos").map { it.asJsonObject }
            .filter { video -> listOf("nm", "tag").any { video[it].asString.contains(keyword, ignoreCase = true) } }
        return mapOf("total" to videos.size.toString(), "data" to videos.drop((page - 1) * pageSize).take(pageSize).map { video ->
            val id = video["id"].asString
            mapOf("id" to id, "nm" to video["nm"].asString, "pvurl" to mediaUrl("video_$id.png"),
                "url" to mediaUrl("video_$id.mp4"), "listencount" to video["listencount"].asString,
                "collects_count" to video["collect_count"].asInt, "labels" to listOf(video["tag"].asString))
        })
    }

    /** 热门铃声: every ring, most listened first. */
    private fun hotRings(call: Call) = ringPage(call, data.getAsJsonArray("rings").map { it.asJsonObject }.sortedByDescending { it["listencount"].asInt })

    /** A page (from 1, pageSize) of rings as ShowRingsListBean / RingRecommendBean. */
    private fun ringPage(call: Call, rings: List<JsonObject>): Map<String, Any?> {
        val page = call.params["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val pageSize = call.params["pageSize"]?.toIntOrNull() ?: 20
        return mapOf("total" to rings.size.toString(), "data" to rings.drop((page - 1) * pageSize).take(pageSize).map { ring ->
            val id = ring["id"].asString
            mapOf("id" to id, "title" to ring["title"].asString, "singer" to ring["singer"].asString,
                "duration" to ring["duration"].asString, "listencount" to ring["listencount"].asString,
                "audiourl" to mediaUrl("ring_$id.wav"), "imgurl" to mediaUrl("ring_$id.png"), "aword" to ring["tag"].asString, "tfns" to ring["tag"].asString)
        })
    }

    /** The banner over the first category: its rings, as BannerVideoData. */
    private fun banners(call: Call) = mapOf("list" to data.getAsJsonArray("banners").map { ring(it.asString) }.map { ring ->
        val id = ring["id"].asString
        mapOf("id" to id, "name" to ring["title"].asString, "image" to mediaUrl("banner_$id.png"),
            "resourceUrl" to mediaUrl("ring_$id.wav"), "isCollect" to (call.user?.favorites?.contains("1:$id") == true))
    })

    private fun registerTourist(call: Call): Map<String, Any?> {
        return login(User(nextUserId.incrementAndGet().toString(), call.param("deviceId")))
    }

    /** A new token for the user, answered as the app's LoginInfoModel. */
    private fun login(user: User): Map<String, Any?> {
        usersByToken.values.remove(user)
        val token = UUID.randomUUID().toString().replace("-", "")
        usersByToken[token] = user
        return mapOf(
            "valid" to "1", "id" to user.id, "nickname" to user.nickname, "headImgUrl" to user.headImgUrl,
            "token" to token, "mobile" to user.mobile, "openid" to user.openid,
            "vipExpireTime" to user.vipExpireTime, "isVip" to user.isVip
        )
    }

    private fun memberInfo(user: User) = mapOf("vipExpireTime" to user.vipExpireTime, "isVip" to user.isVip)

    /** One page (from 1) of the rings of ranking [id] (1 热歌榜, 2 新歌榜, 3 抖音热歌榜), as ShowRingsListBean. */
    private fun rankingRings(call: Call): Map<String, Any?> {
        val id = call.param("id")
        val ranking = data.getAsJsonArray("rankings").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }
            ?: throw ApiError(404, "榜单不存在")
        return ringPage(call, ranking.getAsJsonArray("rings").map { ring(it.asString) })
    }

    /** The 彩铃 categories as ColorRingModel (id, name); the app shows its call videos on the first one's page. */
    private fun colorRingCategories(call: Call): List<Map<String, Any?>> = data.getAsJsonArray("colorRings").map { it.asJsonObject }.map {
        mapOf("id" to it["id"].asString, "name" to it["name"].asString)
    }

    /** One page (from 1) of the rings of 彩铃 category [cateId], as ColorRingListBean. */
    private fun colorRings(call: Call): Map<String, Any?> {
        val id = call.param("cateId")
        val category = data.getAsJsonArray("colorRings").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }
            ?: throw ApiError(404, "彩铃分类不存在")
        return ringPage(call, category.getAsJsonArray("rings").map { ring(it.asString) })
    }

    private fun ranks(call: Call): List<Map<String, Any?>> = data.getAsJsonArray("ranks").map { it.asJsonObject }.map { rank ->
        val type = rank["type"].asString
        mapOf("type" to type, "type_name" to rank["type_name"].asString,
            "simg" to mediaUrl("rank_$type.png"), "simg_active" to mediaUrl("rank_${type}_active.png"))
    }

    /** One page (from 1) of the rings of rank [rankType] (the 铃声 categories and the rank tabs). */
    private fun rankRings(call: Call): Map<String, Any?> {
        val type = call.param("rankType")
        val rank = data.getAsJsonArray("ranks").map { it.asJsonObject }.firstOrNull { it["type"].asString == type }
            ?: throw ApiError(404, "排行不存在")
        return ringPage(call, rank.getAsJsonArray("rings").map { ring(it.asString) })
    }

    // ---- Accounts ----

    /** Users with a mobile or a WeChat openid, by that key: they keep their profile across log-outs. */
    private val accounts = ConcurrentHashMap<String, User>()
    /** Profile fields beyond the log-in answer (gender, birth, constellation, password), by user id. */
    private val profiles = ConcurrentHashMap<String, MutableMap<String, String>>()
    /** SMS codes by mobile: the code and when it expires (ms). */
    private val smsCodes = ConcurrentHashMap<String, Pair<String, Long>>()
    /** The "SMS gateway": each code sent, as "<mobile> <code>", also printed to the server's log. */
    val smsLog: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    private val ossObjects = ConcurrentHashMap<String, ByteArray>()

    private fun sendCode(call: Call): Any? {
        val mobile = call.param("mobile")
        if (!Regex("^1[3-9]\\d{9}$").matches(mobile)) throw ApiError(400, "手机号格式不正确")
        val code = (100000 + java.util.Random().nextInt(900000)).toString()
        smsCodes[mobile] = code to System.currentTimeMillis() + data.getAsJsonObject("account")["smsCodeSeconds"].asLong * 1000
        smsLog += "$mobile $code"
        println("[sms] $mobile 验证码 $code")
        return emptyMap<String, Any?>()
    }

    /** The code sent to [mobile] must match and not have expired; it is used up. */
    private fun checkCode(mobile: String, code: String) {
        val (sent, expires) = smsCodes[mobile] ?: throw ApiError(400, "请先获取验证码")
        if (System.currentTimeMillis() > expires) throw ApiError(400, "验证码已过期")
        if (sent != code) throw ApiError(400, "验证码错误")
        smsCodes.remove(mobile)
    }

    private fun registerByMobile(call: Call): Map<String, Any?> {
        val mobile = call.param("mobile")
        checkCode(mobile, call.param("verifyCode"))
        return login(accounts.getOrPut(mobile) { User(nextUserId.incrementAndGet().toString(), call.params["deviceId"] ?: "").also { it.mobile = mobile } })
    }

    /** The stub cannot ask WeChat for the user behind an authorisation code: the code itself stands for the openid. */
    private fun registerByWechat(call: Call): Map<String, Any?> {
        val openid = call.param("code")
        return login(accounts.getOrPut("wx:$openid") { User(nextUserId.incrementAndGet().toString(), call.params["deviceId"] ?: "").also { it.openid = openid } })
    }

    private fun profile(user: User) = profiles.getOrPut(user.id) { mutableMapOf() }

    private fun centerInfo(call: Call): Map<String, Any?> {
        val user = call.me()
        val profile = profile(user)
        return mapOf(
            "ringCollectCounts" to user.favorites.count { it.startsWith("1:") }.toString(),
            "videoCollectCounts" to user.favorites.count { it.startsWith("2:") }.toString(),
            "userInfo" to mapOf("id" to user.id, "device_id" to user.deviceId, "nickname" to user.nickname,
                "head_img_url" to user.headImgUrl, "mobile" to user.mobile, "openid" to user.openid, "gender" to profile["gender"],
                "birth" to profile["birth"], "constellation" to profile["constellation"], "is_unregister" to "0"))
    }

    private fun updateInfo(call: Call): Any? {
        val user = call.me()
        call.params["nickname"]?.let { user.nickname = it }
        call.params["head_img_url"]?.let { user.headImgUrl = it }
        listOf("gender", "birth", "constellation").forEach { key -> call.params[key]?.let { profile(user)[key] = it } }
        return null
    }

    private fun bindMobile(call: Call): Any? {
        val user = call.me()
        val mobile = call.param("mobile")
        if (accounts.containsKey(mobile)) throw ApiError(400, "该手机号已注册")
        checkCode(mobile, call.param("verifyCode"))
        user.mobile = mobile
        accounts[mobile] = user
        return null
    }

    private fun updatePassword(call: Call): Any? {
        val profile = profile(call.me())
        val password = call.param("newPassword")
        if (password != call.param("confirmPassword")) throw ApiError(400, "两次密码输入不一致")
        if ((profile["password"] ?: "") != (call.params["oldPassword"] ?: "")) throw ApiError(400, "原密码错误")
        profile["password"] = password
        return null
    }

    /** The account is gone: its tokens, its mobile / WeChat key and its profile. */
    private fun unregister(call: Call): Any? {
        val user = call.me()
        usersByToken.values.removeIf { it === user }
        accounts.values.removeIf { it === user }
        profiles.remove(user.id)
        return null
    }

    /** Upload credentials for this server's object store (the OSS SDK is aimed at it, path-style). */
    private fun putObjectSts(call: Call): Map<String, Any?> {
        call.me()
        val base = "http://127.0.0.1:${server.address.port}"
        return mapOf("accessKeyId" to "STS.stub", "accessKeySecret" to UUID.randomUUID().toString(),
            "securityToken" to UUID.randomUUID().toString(), "endpoint" to base, "cname" to "$base/$OSS_BUCKET",
            "expiration" to java.time.Instant.now().plusSeconds(3600).toString())
    }

    /** PUT stores an object of the bucket, GET serves it back. */
    private fun ossObject(exchange: HttpExchange) {
        // Unlike OSS, no request signature is checked: any PUT to the bucket is stored, and any
        // GET of a stored key is served.
        val key = exchange.requestURI.path.removePrefix("/$OSS_BUCKET/")
        if (exchange.requestMethod == "PUT") {
            ossObjects[key] = exchange.requestBody.readBytes()
            // The ETag is a hash of the key, where OSS gives the MD5 of the content.
            exchange.responseHeaders.add("ETag", "\"${key.hashCode()}\"")
            exchange.responseHeaders.add("x-oss-request-id", UUID.randomUUID().toString())
            exchange.sendResponseHeaders(200, -1)
            return
        }
        // A missing key gets a bare 404, where OSS answers with an XML error body naming
        // NoSuchKey.
        val bytes = ossObjects[key] ?: return exchange.sendResponseHeaders(404, -1)
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    // ---- VIP orders ----

    class Order(val id: String, val userId: String, val comboId: String, val title: String, val amount: String, val payWay: String) {
        var paid = false
    }

    /** Every VIP order created, in order; none is paid unless a payment service says so, which none does here. */
    val orders: MutableList<Order> = java.util.Collections.synchronizedList(mutableListOf())

    private fun combos() = data.getAsJsonArray("vipCombos").map { it.asJsonObject }

    /** Records an unpaid order of combo vipConfigId at its price, or its limited-time price when isLimitTimePrice=1. */
    private fun order(call: Call, payWay: String): Order {
        val user = call.me()
        val combo = combos().firstOrNull { it["id"].asString == call.param("vipConfigId") } ?: throw ApiError(404, "套餐不存在")
        val amount = combo[if (call.params["isLimitTimePrice"] == "1") "limit_time_price" else "price"].asString
        return Order("VIP" + System.nanoTime(), user.id, combo["id"].asString, combo["title"].asString, amount, payWay).also { orders += it }
    }

    /** One page (from 1) of the wallpapers in data.json's [kind], of category classId (0: all), as WallpaperListBean. */
    private fun wallpapers(call: Call, kind: String): Map<String, Any?> {
        val classId = call.params["classId"] ?: "0"
        val page = call.params["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val pageSize = call.params["pageSize"]?.toIntOrNull() ?: 20
        val ext = if (kind == "staticWallpapers") "png" else "mp4"
        val list = data.getAsJsonArray(kind).map { it.asJsonObject }.filter { classId == "0" || it["classId"].asString == classId }
        return mapOf("list" to list.drop((page - 1) * pageSize).take(pageSize).map {
            mapOf("id" to it["id"].asInt, "name" to it["name"].asString, "width" to it["width"].asInt, "height" to it["height"].asInt,
                "url" to mediaUrl("wallpaper_${it["id"].asString}.$ext"))
        })
    }

    /**
     * /media/<name>.png (a cover, avatar, banner or wallpaper): a PNG of one solid colour of its name's, so that neighbours
     * differ; a static wallpaper's has the wallpaper's shape (1/120 of its size), any other is 64 px square.
     */
    private fun image(exchange: HttpExchange): Boolean {
        val name = Regex("/media/(\\w+)\\.png").matchEntire(exchange.requestURI.path)?.groupValues?.get(1) ?: return false
        val item = data.getAsJsonArray("staticWallpapers").map { it.asJsonObject }.firstOrNull { "wallpaper_" + it["id"].asString == name }
        val image = java.awt.image.BufferedImage(item?.get("width")?.asInt?.div(120) ?: 64, item?.get("height")?.asInt?.div(120) ?: 64,
            java.awt.image.BufferedImage.TYPE_INT_RGB)
        val colour = java.awt.Color.HSBtoRGB((name.hashCode() * 0.618034).mod(1.0).toFloat(), 0.5f, 0.85f)
        for (x in 0 until image.width) for (y in 0 until image.height) image.setRGB(x, y, colour)
        val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, png.size.toLong())
        exchange.responseBody.write(png)
        return true
    }

    // ---- Favourites and song sheets ----

    private fun sheet(call: Call, key: String) = call.me().sheets[call.param(key)] ?: throw ApiError(404, "铃声单不存在")

    /** One page (from 1, newest first) of the caller's favourites of [type] (1 rings, 2 videos), as FavoriteRingResult. */
    private fun myCollect(call: Call): Map<String, Any?> {
        val type = call.param("type")
        val page = call.params["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val pageSize = call.params["pageSize"]?.toIntOrNull() ?: 20
        val ids = call.me().favorites.filter { it.startsWith("$type:") }.map { it.substringAfter(":") }.reversed()
        return mapOf("total" to ids.size.toString(), "list" to ids.drop((page - 1) * pageSize).take(pageSize).map { id ->
            if (type == "1") ring(id).let {
                mapOf("id" to "$type:$id", "media_id" to id, "type" to type, "title" to it["title"].asString, "singer" to it["singer"].asString,
                    "duration" to it["duration"].asString, "listen_count" to it["listencount"].asString, "desc" to it["tag"].asString,
                    "audio_url" to mediaUrl("ring_$id.wav"), "img_url" to mediaUrl("ring_$id.png"))
            } else video(id).let {
                mapOf("id" to "$type:$id", "media_id" to id, "type" to type, "title" to it["nm"].asString,
                    "listen_count" to it["listencount"].asString, "audio_url" to mediaUrl("video_$id.mp4"), "img_url" to mediaUrl("video_$id.png"))
            }
        })
    }

    /** The rings of the caller's sheet [id], as SongSheetRingListBean. */
    private fun sheetRings(call: Call): Map<String, Any?> {
        val sheet = sheet(call, "id")
        return mapOf("total" to sheet.ringIds.size.toString(), "list" to sheet.ringIds.map { id ->
            val ring = ring(id)
            mapOf("id" to "${sheet.id}:$id", "user_id" to call.me().id, "sheet_id" to sheet.id, "ring_id" to id,
                "title" to ring["title"].asString, "singer" to ring["singer"].asString, "duration" to ring["duration"].asString,
                "listen_count" to ring["listencount"].asString, "desc" to ring["tag"].asString,
                "audio_url" to mediaUrl("ring_$id.wav"), "img_url" to mediaUrl("ring_$id.png"))
        })
    }

    /** Renames the sheet [id]; desc and coverImg change when given. */
    private fun updateSheet(call: Call): Any? {
        val sheet = sheet(call, "id")
        sheet.name = call.param("name")
        call.params["desc"]?.let { sheet.desc = it }
        call.params["coverImg"]?.let { sheet.coverImg = it }
        return null
    }

    companion object {
        const val OSS_BUCKET = "toolsapp-oss"
        const val DEFAULT_PORT = 8866

        fun load(dataFile: File = File("stubs/server/data.json")): StubServer =
            StubServer(Gson().fromJson(dataFile.readText(), JsonObject::class.java))
    }
}

fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toInt() ?: StubServer.DEFAULT_PORT
    StubServer.load().start(port)
    println("stub server on http://127.0.0.1:$port/api/")
}
