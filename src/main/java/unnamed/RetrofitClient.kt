/*
 * Builds one Retrofit ApiService lazily on first use, with the base URL from resources and Gson
 * conversion. request wraps a suspend call in BaseRepository's conversion to Result.
 */
package unnamed

import com.callshowhkfy.ddcol.R
import com.cssq.base.base.BaseRepository
import com.cssq.base.net.BaseResponse
import com.cssq.base.net.Result
import com.cssq.base.util.Utils
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    private val service: ApiService by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("token", UserSessionManager.getToken()).build())
            }
            .build()
        Retrofit.Builder()
            .baseUrl(Utils.getApp().getString(R.string.api_base_url))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    fun getApiService(): ApiService = service

    /** 发起请求，把后台返回转成 Result */
    suspend fun <T> request(block: suspend () -> BaseResponse<T>): Result<T> = BaseRepository().getResult(block)
}
