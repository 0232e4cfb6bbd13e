package start

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.telrenia.android.localnews.NewsApplication
import stubserver.NewsStubServer
import java.io.File
import java.time.Duration

/**
 * The start command (README), the host's part only: Robolectric plays the device. It starts the stand-in backend
 * of stubs/, points the app at it, lets Robolectric create the manifest's application, then starts an activity the
 * way the launcher (or `am start`) does and follows each activity that one starts, runs the user's steps, and prints
 * the resumed activity with its visible views (and a PNG in target/start/). Not a test: surefire runs it only when
 * asked, e.g.
 *   mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
 *       -Dstart.steps="wait 3; tap Local; back"
 * Properties: start.activity (class; default the launcher), start.action and start.data (an intent instead of a
 * class), start.extras ("--es key text --ei key 1 --ez key true"), start.steps (";"-separated: `tap ID-or-text`,
 * `type ID text`, `back`, `wait SECONDS`, and `allow` or `deny` to answer the system's permission prompt).
 * start.pictures (a number: that many photos on the device, in its media store).
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        private var server: NewsStubServer? = null

        @BeforeClass @JvmStatic
        fun backend() {
            server = NewsStubServer.start(0)
            System.setProperty("localnews.api.baseUrl", server!!.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stop() { server?.stop() }
    }

    private var current: ActivityController<out Activity>? = null
    private var answered: Any? = null

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        System.getProperty("start.pictures")?.let { DeviceGallery.install(it.toInt()) }
        val intent = Intent(System.getProperty("start.action") ?: Intent.ACTION_MAIN)
        System.getProperty("start.data")?.let { intent.data = Uri.parse(it) }
        val name = System.getProperty("start.activity")
        if (name != null) intent.setClassName(app, name)
        else {
            if (intent.action == Intent.ACTION_MAIN) intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.setPackage(app.packageName)
            val info = app.packageManager.queryIntentActivities(intent, 0).firstOrNull()
                ?: error("no activity of the manifest takes $intent")
            intent.setClassName(app, info.activityInfo.name)
        }
        extras(intent, System.getProperty("start.extras").orEmpty())
        println("[start] application ${app.javaClass.name}, backend ${server!!.baseUrl()}")
        launch(intent)
        for (step in System.getProperty("start.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            println("[start] step: $step")
            val (verb, rest) = (step.split(' ', limit = 2) + "").let { it[0] to it[1].trim() }
            val activity = current!!.get()
            when (verb) {
                "tap" -> (find(top(activity), rest) ?: find(activity.window.decorView, rest))?.performClick()
                    ?: println("[start] no view '$rest'")
                "type" -> {
                    val (id, text) = (rest.split(' ', limit = 2) + "").let { it[0] to it[1] }
                    (find(top(activity), id) as? EditText)?.setText(text) ?: println("[start] no field '$id'")
                }
                "back" -> @Suppress("DEPRECATION") (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                    ?.onBackPressed() ?: activity.onBackPressed())
                "allow", "deny" -> answerPermissions(activity, verb == "allow")
                "wait" -> idle(rest.toDouble())
                else -> error("unknown step '$step'")
            }
            settle()
        }
        show()
    }

    /** The system's permission prompt: grants (or not) what the activity asked for last, and answers it. */
    private fun answerPermissions(activity: Activity, allow: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered }
            ?: return println("[start] no permission asked")
        if (allow) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
        answered = request
    }

    private fun extras(intent: Intent, spec: String) {
        val words = spec.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        for (i in words.indices step 3) {
            val (kind, key, value) = Triple(words[i], words[i + 1], words[i + 2])
            when (kind) {
                "--es" -> intent.putExtra(key, value)
                "--ei" -> intent.putExtra(key, value.toInt())
                "--el" -> intent.putExtra(key, value.toLong())
                "--ez" -> intent.putExtra(key, value.toBoolean())
                else -> error("unknown extra kind $kind")
            }
        }
    }

    private fun idle(seconds: Double) {
        val end = System.currentTimeMillis() + (seconds * 1000).toLong()
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)   // background threads (network, database) post back to the main looper
        } while (System.currentTimeMillis() < end)
    }

    private fun launch(intent: Intent) {
        println("[start] start ${intent.component?.className} $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        current?.let { if (!it.get().isFinishing) it.pause().stop() }
        current = Robolectric.buildActivity(type, intent).setup()
        settle()
    }

    /** Lets the main looper run for a moment, then follows an activity the current one started. */
    private fun settle() {
        idle(1.0)
        val activity = current!!.get()
        shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered }?.let {
            println("[start] permission asked: ${it.requestedPermissions.joinToString()} (steps: allow or deny)")
        }
        val next = shadowOf(activity).nextStartedActivity
        if (next != null) {
            next.component ?: next.resolveActivity(activity.packageManager)?.let { next.component = it }
            if (next.component != null) launch(next) else println("[start] not followed: $next")
        } else if (activity.isFinishing) println("[start] ${activity.javaClass.name} finished")
    }

    private fun idName(v: View): String =
        if (v.id == View.NO_ID) "" else runCatching { "@id/" + v.resources.getResourceEntryName(v.id) }.getOrDefault("")

    private fun find(v: View, key: String): View? {
        if (v.visibility == View.VISIBLE && (idName(v) == key || "@id/$key" == idName(v) ||
                (v is TextView && v.text.toString() == key) || v.contentDescription?.toString() == key)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), key)?.let { return it }
        return null
    }

    /** The window on top: a showing dialog's, else the activity's. */
    private fun top(activity: Activity): View =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: activity.window.decorView

    private fun show() {
        val activity = current!!.get()
        val root = top(activity)
        println("[start] resumed: ${activity.javaClass.name}")
        if (root !== activity.window.decorView) println("[start] dialog on top: ${ShadowDialog.getLatestDialog().javaClass.name}")
        fun walk(v: View, depth: Int) {
            if (v.visibility != View.VISIBLE) return
            val text = (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
            println("  ".repeat(depth) + v.javaClass.simpleName + " " + idName(v) + text)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), depth + 1)
        }
        walk(root, 1)
        runCatching {
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/start/screen.png").apply { parentFile!!.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("[start] picture: ${file.absolutePath}")
        }.onFailure { println("[start] no picture: $it") }
    }
}
