package start

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.speech.tts.TextToSpeech
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.provider.Settings
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.telrenia.android.localnews.NewsApplication
import stubserver.NewsStubServer
import java.io.File
import java.time.Duration
import java.util.Locale

/**
 * The start command (README), the host's part only: Robolectric plays the device. It starts the stand-in backend
 * of stubs/, points the app at it, lets Robolectric create the manifest's application, then starts an activity the
 * way the launcher (or `am start`) does and plays the system's part as the user goes: it follows each activity and
 * service the app starts, keeps the activities in a back stack (`back` resumes the one below and hands it the
 * result it asked for), runs the user's steps on what a finger reaches (shown views of the window on top: a dialog,
 * popup or the activity), prints an error thrown on another thread, and prints the resumed activity with its visible
 * views and the windows on top of it (and a PNG in target/start/). Not a test: surefire runs it only when asked, e.g.
 *   mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
 *       -Dstart.steps="wait 3; tap Local; back"
 * Properties: start.activity (class; default the launcher), start.action and start.data (an intent instead of a
 * class), start.extras ("--es key text --ei key 1 --ez key true"), start.steps (";"-separated: `tap ID-or-text[#N]`,
 * `type ID text`, `enter ID` (the keyboard's action key on that field), `scroll [ID]` (a page down), `back`,
 * `wait SECONDS`, `show` (print the screen now), `relaunch` (leave the app and start it again from its icon),
 * `notification TEXT` (tap the posted notification whose title or text holds TEXT), `push key=value ...` (FCM hands
 * that data message to the app's messaging service), and `allow` or `deny` to answer the system's permission prompt or
 * its full-screen-alert settings page).
 * start.pictures (a number: that many photos on the device, in its media store).
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class, shadows = [DeviceNotificationManager::class], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        private var server: NewsStubServer? = null

        @BeforeClass @JvmStatic
        fun backend() {
            server = NewsStubServer.start(0)
            System.setProperty("localnews.api.baseUrl", server!!.baseUrl())
            // The platform's last handler, which the app's crash hook hands on to: a phone would crash here.
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                println("[start] error on thread ${thread.name}:")
                e.printStackTrace(System.out)
            }
        }

        @AfterClass @JvmStatic
        fun stop() { server?.stop() }
    }

    /** An activity of the back stack, with the intent it was started by and whether its caller waits for a result. */
    private class Opened(val controller: ActivityController<out Activity>, val intent: Intent, val forResult: Boolean) {
        val activity: Activity get() = controller.get()
    }

    private val stack = mutableListOf<Opened>()
    private val services = mutableMapOf<String, ServiceController<out Service>>()
    private var startId = 0
    private var answered: Any? = null
    private val current: Activity get() = stack.last().activity

    @Test
    fun start() {
        open()
        System.getProperty("start.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step(it) }
        show()
    }

    /** The start from the launcher (or the activity or intent the properties give), run until it settles. */
    fun open() {
        val app = RuntimeEnvironment.getApplication()
        System.getProperty("start.pictures")?.let { DeviceGallery.install(it.toInt()) }
        val intent = Intent(System.getProperty("start.action") ?: Intent.ACTION_MAIN)
        System.getProperty("start.data")?.let { intent.data = Uri.parse(it) }
        val name = System.getProperty("start.activity")
        if (name != null) intent.setClassName(app, name) else resolve(intent)
        extras(intent, System.getProperty("start.extras").orEmpty())
        println("[start] application ${app.javaClass.name}, backend ${server!!.baseUrl()}")
        launch(intent, false)
        settle()
    }

    /**
     * With [strict] (a test's walk), a `tap` on a view that is not on the screen (0 px, hidden or outside it), or that
     * a finger at its centre would not reach (another view over it takes the touch), fails instead of being printed.
     */
    var strict = false

    /** One of the user's steps (see start.steps), then the system's part until the app settles. */
    fun step(step: String) {
        println("[start] step: $step")
        val (verb, rest) = (step.split(' ', limit = 2) + "").let { it[0] to it[1].trim() }
        when (verb) {
            "tap" -> find(rest)?.let { tap(it) } ?: missing("no view '$rest' on the screen")
            "type" -> {
                val (id, text) = (rest.split(' ', limit = 2) + "").let { it[0] to it[1] }
                (find(id) as? EditText)?.setText(text) ?: println("[start] no field '$id'")
            }
            "enter" -> (find(rest) as? TextView)?.let { enter(it) } ?: println("[start] no field '$rest'")
            "scroll" -> scroll(rest)
            "back" -> back()
            "allow", "deny" -> if (setting != null) answerSetting(verb == "allow") else answerPermissions(current, verb == "allow")
            "wait" -> idle(rest.toDouble())
            "show" -> show()
            "relaunch" -> relaunch()
            "notification" -> tapNotification(rest)
            "push" -> push(rest)
            else -> error("unknown step '$step'")
        }
        settle()
    }

    private fun missing(what: String) {
        if (strict) { show(); throw AssertionError("$what (${current.javaClass.name})") }
        println("[start] $what")
    }

    /** Leaving the app (each activity ends, the process stays) and starting it again from its icon. */
    private fun relaunch() {
        system("leave") { stack.last().controller.pause().stop() }
        while (stack.isNotEmpty()) stack.removeAt(stack.lastIndex).let { system("leave") { it.controller.destroy() } }
        launch(resolve(Intent(Intent.ACTION_MAIN)), false)
    }

    /** The manifest's activity that takes the intent (the launcher's for ACTION_MAIN). */
    private fun resolve(intent: Intent): Intent {
        val app = RuntimeEnvironment.getApplication()
        if (intent.action == Intent.ACTION_MAIN) intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(intent, 0).firstOrNull()
            ?: error("no activity of the manifest takes $intent")
        return intent.setClassName(app, info.activityInfo.name)
    }

    /** A tap on a posted notification (the newest whose title or text holds [text]): its content intent is sent. */
    private fun tapNotification(text: String) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val posted = shadowOf(manager).allNotifications.filter { n ->
            listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT).any { n.extras.getCharSequence(it)?.contains(text) == true }
        }
        val notification = posted.lastOrNull() ?: return println("[start] no notification '$text'")
        println("[start] tap notification \"${notification.extras.getCharSequence(Notification.EXTRA_TITLE)}\"")
        notification.contentIntent?.send() ?: println("[start] the notification has no content intent")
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
            speechEngine()
        } while (System.currentTimeMillis() < end)
    }

    /** The device's speech engine: it starts, has a voice for each language, and writes each file it is asked for. */
    private fun speechEngine() {
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()?.takeIf { it !== engine } ?: return
        engine = tts
        Locale.getAvailableLocales().forEach { ShadowTextToSpeech.addLanguageAvailability(it) }
        shadowOf(tts).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS)
        system("speech engine") { shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS) }
    }
    private var engine: TextToSpeech? = null

    /** A lifecycle step of the system's; what the app throws in it is printed, as a phone's crash would be. */
    private fun system(what: String, step: () -> Unit) =
        runCatching(step).onFailure { println("[start] error in $what:"); it.printStackTrace(System.out) }

    private fun launch(intent: Intent, forResult: Boolean) {
        println("[start] start ${intent.component?.className} $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        stack.lastOrNull()?.let { below -> if (!below.activity.isFinishing) system("pause") { below.controller.pause().stop() } }
        stack += Opened(Robolectric.buildActivity(type, intent), intent, forResult)
        stack.last().controller.setup()
    }

    /**
     * Lets the main looper run for a moment, then plays the system's part: follows the activities and services the
     * app started, ends finished activities and resumes the one below the top, handing it the result it asked for.
     */
    private fun settle() {
        idle(1.0)
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            followServices()
            followNotifications()
            shadowOf(current).lastRequestedPermission?.takeIf { it !== answered && it !== asked }?.let {
                asked = it
                println("[start] permission asked: ${it.requestedPermissions.joinToString()} (steps: allow or deny)")
            }
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                val forResult = (shadowOf(current).nextStartedActivityForResult?.requestCode ?: -1) >= 0
                next.component ?: next.resolveActivity(app.packageManager)?.let { next.component = it }
                if (next.component != null) launch(next, forResult)
                else if (next.action == Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT) openSetting(next)
                else println("[start] not followed: $next")
                idle(1.0)
                continue
            }
            stack.dropLast(1).filter { it.activity.isFinishing }.forEach { gone ->
                stack -= gone
                system("destroy") { gone.controller.destroy() }
            }
            val top = stack.last()
            if (!top.activity.isFinishing || stack.size == 1) {
                if (top.activity.isFinishing) println("[start] ${top.activity.javaClass.name} finished")
                return
            }
            stack.removeAt(stack.lastIndex)
            println("[start] ${top.activity.javaClass.name} finished; back to ${current.javaClass.name}")
            if (top.forResult) system("result") {
                shadowOf(current).receiveResult(top.intent, shadowOf(top.activity).resultCode, shadowOf(top.activity).resultIntent)
            }
            system("back") { top.controller.pause().stop().destroy() }
            system("resume") { stack.last().controller.restart().resume().topActivityResumed(true) }
            idle(1.0)
        }
    }
    private var asked: Any? = null

    /** The system's page for the app's full-screen alerts, open over the app until `allow`, `deny` or `back`. */
    private fun openSetting(intent: Intent) {
        println("[start] settings page ${intent.action} (steps: allow or deny)")
        setting = intent
        system("pause") { stack.last().controller.pause().stop() }
    }
    private var setting: Intent? = null

    private fun answerSetting(allow: Boolean) {
        DeviceNotificationManager.fullScreenAllowed = allow
        setting = null
        system("resume") { stack.last().controller.restart().resume().topActivityResumed(true) }
    }

    /**
     * Each notification the app posts is printed; one with a full-screen intent has it started, as a phone shows a
     * full-screen alert.
     */
    private fun followNotifications() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        for (notification in shadowOf(manager).allNotifications) {
            if (!posted.add(notification)) continue
            println("[start] notification posted: \"${notification.extras.getCharSequence(Notification.EXTRA_TITLE)}\"")
            notification.fullScreenIntent?.let { println("[start] its full-screen intent is started"); system("full-screen intent") { it.send() } }
        }
    }
    private val posted = mutableSetOf<Notification>()

    /** Creates each service the app started (once) and hands it the start's intent; ends those that stopped. */
    private fun followServices() {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            val name = intent.component?.className ?: app.packageManager.resolveService(intent, 0)?.serviceInfo?.name
                ?: run { println("[start] service not followed: $intent"); null } ?: continue
            system("service $name") { service(name, intent).withIntent(intent).startCommand(0, ++startId) }
        }
        while (true) {
            val intent = shadowOf(app).nextStoppedService ?: break
            intent.component?.className?.let { services.remove(it) }?.let { system("stop service") { it.destroy() } }
        }
        services.entries.filter { shadowOf(it.value.get()).isStoppedBySelf }.forEach {
            services.remove(it.key)
            system("stop service") { it.value.destroy() }
        }
    }

    /** The running service of that class, created (once) for the intent. */
    private fun service(name: String, intent: Intent) = services.getOrPut(name) {
        println("[start] service $name")
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create()
    }

    /**
     * FCM's part: a data message (`key=value` pairs, a value running to the next ` key=`) handed as a RemoteMessage
     * to the manifest's MESSAGING_EVENT service, created when not running, on a thread of its own as FCM does.
     */
    private fun push(spec: String) {
        val app = RuntimeEnvironment.getApplication()
        val data = Regex("(\\w+)=(.*?)(?=\\s+\\w+=|$)").findAll(spec).associate { it.groupValues[1] to it.groupValues[2] }
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        val name = app.packageManager.resolveService(intent, 0)?.serviceInfo?.name
            ?: return println("[start] no service takes ${intent.action}")
        val service = service(name, intent).get() as FirebaseMessagingService
        val message = RemoteMessage.Builder("${app.packageName}@fcm.googleapis.com").setMessageId("${++startId}").setData(data).build()
        println("[start] FCM message $data")
        Thread { system("message") { service.onMessageReceived(message) } }.apply { start(); join() }
    }

    /** The windows of the current activity, bottom first: its own, then the dialogs and popups it shows. */
    private fun windows(): List<View> {
        val activity = current
        val roots = runCatching {
            val global = Class.forName("android.view.WindowManagerGlobal")
            val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            @Suppress("UNCHECKED_CAST")
            (views.get(global.getMethod("getInstance").invoke(null)) as List<View>).toList()
        }.getOrDefault(emptyList())
        val tokens = mutableSetOf<Any?>(activity.window.attributes.token, activity.window.decorView.windowToken)
        val shown = mutableListOf(activity.window.decorView)
        for (root in roots) {
            val params = root.layoutParams as? WindowManager.LayoutParams ?: continue
            if (root === activity.window.decorView || !root.isShown || params.token !in tokens ||
                params.type == WindowManager.LayoutParams.TYPE_TOAST) continue
            shown += root
            tokens += root.windowToken
        }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.window!!.decorView !in shown }
            ?.let { shown += it.window!!.decorView }
        return shown
    }

    private fun idName(v: View): String =
        if (v.id == View.NO_ID || v.id ushr 24 == 0) "" else runCatching { "@id/" + v.resources.getResourceEntryName(v.id) }.getOrDefault("")

    /** What a finger reaches: a view shown all the way up and at least partly inside its window. */
    private fun reachable(v: View): Boolean {
        if (!v.isShown || v.width <= 0 || v.height <= 0) return false
        return bounds(v).intersect(0, 0, v.rootView.width, v.rootView.height)
    }

    /** The view's place in its window. */
    private fun bounds(v: View): Rect =
        IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

    /** The first reachable view with that id, text or description (`KEY#N`: the Nth), in the window on top first. */
    private fun find(spec: String): View? {
        val (key, nth) = Regex("(.+)#(\\d+)").matchEntire(spec)?.destructured?.let { (k, n) -> k to n.toInt() } ?: (spec to 1)
        var skip = nth - 1
        fun search(v: View): View? {
            if (!reachable(v)) return null
            if ((idName(v) == key || "@id/$key" == idName(v) || (v is TextView && v.text.toString() == key) ||
                v.contentDescription?.toString() == key) && skip-- == 0) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) search(v.getChildAt(i))?.let { return it }
            return null
        }
        for (window in windows().asReversed()) search(window)?.let { return it }
        return null
    }

    /** A finger on the view: the nearest clickable view that holds it takes the click, or a list its row. */
    private fun tap(view: View) {
        var v: View = view
        while (true) {
            val parent = v.parent
            if (v.isClickable || v.hasOnClickListeners()) break
            if (parent is AdapterView<*>) {
                val position = parent.getPositionForView(v)
                println("[start] tap row $position of ${idName(parent).ifEmpty { parent.javaClass.simpleName }}")
                parent.performItemClick(v, position, parent.getItemIdAtPosition(position))
                return
            }
            v = parent as? View ?: view.also { println("[start] nothing clickable holds it; clicked as is") }
            if (v === view) break
        }
        if (v !== view) println("[start] tap ${v.javaClass.simpleName} ${idName(v)}")
        val (x, y) = bounds(view).let { it.centerX() to it.centerY() }
        val taker = touched(view.rootView, x, y)
        if (taker !== v) missing("a finger on ${idName(view).ifEmpty { view.javaClass.simpleName }} at $x,$y reaches " +
            (taker?.let { "${it.javaClass.simpleName} ${idName(it)}" } ?: "nothing") + ", not ${v.javaClass.simpleName} ${idName(v)}")
        v.isPressed = true   // a finger's tap: the view is pressed while its click runs
        v.performClick()
        v.isPressed = false
    }

    /**
     * The view that takes a touch at x, y (window coordinates), as the window hands it on: the topmost child under the
     * finger first, down to the deepest view that takes it (a clickable view, or a list or scroll view that can move).
     */
    private fun touched(v: View, x: Int, y: Int): View? {
        if (v.visibility != View.VISIBLE || !bounds(v).contains(x, y)) return null
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) touched(v.getChildAt(i), x, y)?.let { return it }
        val moves = when (v) {
            is RecyclerView -> v.layoutManager?.let { it.canScrollVertically() || it.canScrollHorizontally() } == true
            is AbsListView -> true
            is ScrollView, is HorizontalScrollView, is NestedScrollView -> (v as ViewGroup).childCount > 0
            else -> false
        }
        return v.takeIf { it.isClickable || it.isLongClickable || moves }
    }

    /** The keyboard's action key on a field: its IME action (search, send...), else the enter key. */
    private fun enter(field: TextView) {
        val action = field.imeOptions and EditorInfo.IME_MASK_ACTION
        if (action != EditorInfo.IME_ACTION_UNSPECIFIED && action != EditorInfo.IME_ACTION_NONE) field.onEditorAction(action)
        else {
            field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        }
    }

    /** A swipe up by a page on that view's list or scroll view (the first that can scroll down, without an id). */
    private fun scroll(key: String) {
        fun first(v: View): View? {
            if (!reachable(v)) return null
            if (v.canScrollVertically(1)) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) first(v.getChildAt(i))?.let { return it }
            return null
        }
        var v: View? = if (key.isEmpty()) windows().asReversed().firstNotNullOfOrNull { first(it) } else find(key)
        while (v != null && !v.canScrollVertically(1)) v = v.parent as? View
        if (v == null) return println("[start] nothing to scroll${if (key.isEmpty()) "" else " at '$key'"}")
        println("[start] scroll ${v.javaClass.simpleName} ${idName(v)}")
        when (v) {
            is ViewPager2 -> v.setCurrentItem(v.currentItem + 1, true)   // a swipe to the next page
            is RecyclerView -> v.scrollBy(0, v.height)
            is AbsListView -> v.scrollListBy(v.height)
            else -> v.scrollBy(0, v.height)
        }
    }

    /** The back key: down and up through the window on top (a dialog's goes to its key listener first), else the activity's back. */
    private fun back() {
        if (setting != null) return answerSetting(DeviceNotificationManager.fullScreenAllowed)
        val top = windows().last()
        if (top === current.window.decorView) @Suppress("DEPRECATION") return current.onBackPressed()
        top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    private var shots = 0
    private fun show() {
        val activity = current
        println("[start] resumed: ${activity.javaClass.name}")
        fun walk(v: View, depth: Int) {
            if (!reachable(v)) return
            val text = (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
            val state = (v as? CompoundButton)?.let { if (it.isChecked) " (on)" else " (off)" } ?: ""
            val at = bounds(v)
            println("  ".repeat(depth) + v.javaClass.simpleName + " " + idName(v) + text + state + " [${at.left},${at.top} ${v.width}x${v.height}]")
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), depth + 1)
        }
        val windows = windows()
        for (window in windows) {
            if (window !== activity.window.decorView) {
                val dialog = ShadowDialog.getShownDialogs().lastOrNull { it.window?.decorView === window }
                val owner = (activity as? FragmentActivity)?.supportFragmentManager?.fragments
                    ?.firstOrNull { (it as? DialogFragment)?.dialog === dialog && dialog != null }
                println("[start] on top: ${owner?.javaClass?.name ?: dialog?.javaClass?.name ?: "popup window"}")
            }
            walk(window, 1)
        }
        runCatching {
            val screen = activity.window.decorView
            val bitmap = Bitmap.createBitmap(screen.width.coerceAtLeast(1), screen.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            for (window in windows) {   // each window where it lies on the screen, a dialog's over the dimmed activity
                val at = IntArray(2).also { window.getLocationOnScreen(it) }
                val dims = (window.layoutParams as? WindowManager.LayoutParams)?.let { it.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0 }
                if (window !== screen && dims == true) canvas.drawColor(0x66000000)
                canvas.save(); canvas.translate(at[0].toFloat(), at[1].toFloat()); window.draw(canvas); canvas.restore()
            }
            val file = File("target/start/screen${++shots}.png").apply { parentFile!!.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("[start] picture: ${file.absolutePath}")
        }.onFailure { println("[start] no picture: $it") }
    }
}
