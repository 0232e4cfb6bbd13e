package start

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL

/** Other users of the stand-in backend (StubBackend.server), who act through its API as their own app would. */
object StubUsers {
    /** Another device's user, as the server issues it at /api/enter/init: its id and token. */
    fun create(device: String): Pair<Long, String> {
        val data = post("api/enter/init", "", JsonObject(), device)
        return data.getAsJsonObject("user").get("id").asLong to data.get("token").asString
    }

    /** A request of the user with [token]; the answer's data. */
    fun post(path: String, token: String, body: JsonObject, device: String = ""): JsonObject {
        val http = URL(StubBackend.server.baseUrl() + path).openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("token", token)
        http.setRequestProperty("base", JsonObject().apply { addProperty("device_id", device) }.toString())
        http.outputStream.use { it.write(body.toString().toByteArray()) }
        val answer = JsonParser.parseString(http.inputStream.reader().readText()).asJsonObject
        check(answer.get("code").asInt == 0) { "$path: $answer" }
        return answer.getAsJsonObject("data")
    }
}
