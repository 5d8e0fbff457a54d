package unnamed

import com.callshowhkfy.ddcol.R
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
}
