package start

import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Shadows.shadowOf
import stubserver.NewsStubServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The stand-in backend of the screen tests: one server per test sandbox, since the app's ApiClient reads
 * localnews.api.baseUrl once. Touch [server] in @BeforeClass, before the application starts.
 */
object StubBackend {
    val server: NewsStubServer by lazy {
        NewsStubServer.start(0).also { System.setProperty("localnews.api.baseUrl", it.baseUrl()) }
    }

    /** Another device's user, as the server issues it at /api/enter/init: its id and token. */
    fun otherUser(device: String): Pair<Long, String> {
        val data = post("api/enter/init", "", JsonObject(), device)
        return data.getAsJsonObject("user").get("id").asLong to data.get("token").asString
    }

    /** A request of that user, as the app sends it; the answer's data. */
    fun post(path: String, token: String, body: JsonObject, device: String = ""): JsonObject {
        val http = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("token", token)
        http.setRequestProperty("base", JsonObject().apply { addProperty("device_id", device) }.toString())
        http.outputStream.use { it.write(body.toString().toByteArray()) }
        val answer = JsonParser.parseString(http.inputStream.reader().readText()).asJsonObject
        check(answer.get("code").asInt == 0) { "$path: $answer" }
        return answer.getAsJsonObject("data")
    }

    /** Runs the main looper (network and database threads post back to it) until [done], at most 15 s. */
    fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}

/** The texts of the shown TextViews under this view. */
fun android.view.View.shownTexts(): List<String> = when {
    !isShown -> emptyList()
    this is android.widget.TextView -> listOf(text.toString())
    this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
    else -> emptyList()
}
