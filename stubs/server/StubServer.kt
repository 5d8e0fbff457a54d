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
    }

    /** One request: the endpoint's form fields and the user its token names, if any. */
    class Call(val params: Map<String, String>, val user: User?) {
        fun param(name: String): String = params[name]?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "缺少参数$name")
        fun me(): User = user ?: throw ApiError(401, "请先登录")
    }

    private val gson = Gson()
    private val nextUserId = AtomicInteger(10000)
    private val usersByToken = ConcurrentHashMap<String, User>()

    private val endpoints: Map<String, (Call) -> Any?> = mapOf(
        "doRegisterTourist" to ::registerTourist,
        "vipInfo" to { call -> memberInfo(call.me()) },
        "vipList" to { _ -> data.getAsJsonArray("vipCombos") },
    )

    private lateinit var server: HttpServer

    fun start(port: Int): StubServer {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/api/") { exchange -> exchange.use { answer(it) } }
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

    companion object {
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
