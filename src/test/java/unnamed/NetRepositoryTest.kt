/*
 * Robolectric tests of NetRepository against the stub server: a tourist registration gives a login
 * that UserSessionManager stores and later requests reuse, and an error answer turns into a
 * Result.Error carrying its code and message.
 */
package unnamed

import com.callshowhkfy.ddcol.R
import com.cssq.base.net.Result
import com.cssq.base.util.Utils
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class NetRepositoryTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // The app's API base URL setting names the port the stub server listens on.
        server = StubServer.load().start(URI(Utils.getApp().getString(R.string.api_base_url)).port)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun touristRegistrationIsSavedAsTheSession() = runBlocking {
        val result = NetRepository().doRegisterTourist()

        // Registration succeeds against the stub with no session saved beforehand.
        assertTrue(result is Result.Success)
        val login = (result as Result.Success).data
        UserSessionManager.saveLoginInfo(login)
        assertTrue(UserSessionManager.isLoggedIn())
        assertEquals(login.token, UserSessionManager.getToken())
        assertEquals(login.id, UserSessionManager.getUserId())
        // The saved token is what the next request carries.
        assertTrue(NetRepository().vipInfo(hashMapOf()) is Result.Success)
    }

    @Test
    fun errorAnswerIsAFailedResult() = runBlocking {
        // No login is saved in this test, so the server answers with its login-required error.
        val result = NetRepository().vipInfo(hashMapOf())

        // The server's code and message come back unchanged in the error result.
        assertEquals(Result.Error(401, "请先登录"), result)
    }
}
