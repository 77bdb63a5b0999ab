package run

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.pm.PackageManager
import android.net.Uri
import android.view.WindowManagerGlobal
import org.robolectric.android.controller.ServiceController
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.solravik.me.data.remote.BackendUrl
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import com.google.firebase.messaging.RemoteMessage
import com.solravik.me.fcm.MyFirebaseMessagingService
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The app's start here: starts the backend stand-in, then launches SplashActivity under Robolectric
 * and does the steps read from standard input on the screen in front, printing that screen after
 * each one.
 */
fun main() {
    val result = JUnitCore.runClasses(AppSession::class.java)
    result.failures.forEach { System.err.println(it.trace) }
    System.exit(if (result.wasSuccessful()) 0 else 1)
}

/** The launcher activity; named, not referenced, so the driver builds while the app is brought in. */
const val START = "com.solravik.me.SplashActivity"

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppSession {
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val services = LinkedHashMap<String, ServiceController<out Service>>()
    private var lastToast: CharSequence? = null
    private var notifications = emptyList<String>()
    /** The last intent the app sent outside itself (a file picker), which `pick` answers. */
    private var outside: Intent? = null

    /** Started inside the session, so that the Facebook login page can ask it for the user's token. */
    private val backend = BackendServer(BackendServer.defaultSeed(), System.err)

    @Test
    fun session() {
        System.setProperty(BackendUrl.PROPERTY, backend.start())
        FacebookLogin.pointGraphAtBackend()
        // The app's runtime permissions stand granted, as a user allows them when asked.
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(PickedFiles::class.java, PickedFiles.AUTHORITY)
        // The manifest's providers are created before the app runs, as a device does (the Facebook SDK starts in one).
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(android.content.ContentProvider::class.java)).create(it)
        }
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        launch(Intent().setClassName(org.robolectric.RuntimeEnvironment.getApplication(), START))
        val input = BufferedReader(InputStreamReader(System.`in`))
        while (true) {
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            println("> $line")
            val (step, rest) = line.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            try {
                when (step) {
                    "quit" -> return
                    "screen" -> Unit
                    "wait" -> idle(rest.toLong())
                    "tap" -> if (rest == "Continue" && FacebookLogin.page(root()) != null) FacebookLogin.accept(FacebookLogin.page(root())!!, backend) else find(rest).let { view ->
                        // A row of a list (a drop-down's choice) is tapped through its list; a spinner's shown choice opens the spinner.
                        val list = view?.parent as? android.widget.AdapterView<*>
                        val target = if (list is android.widget.Spinner) list else list ?: clickable(view)
                        when {
                            view == null || target == null -> println("no view: $rest")
                            !reachable(view, target, rest) -> Unit
                            target is android.widget.Spinner -> target.performClick()
                            list != null -> list.performItemClick(view, list.getPositionForView(view), list.getItemIdAtPosition(list.getPositionForView(view)))
                            else -> target.performClick()
                        }
                    }
                    "type" -> rest.split(" ", limit = 2).let { (id, text) ->
                        // Robolectric reports the activity's focus only as it is told, so the typed field is told as well.
                        (find(id) as? EditText)?.takeIf { reachable(it, it, id) }?.apply { requestFocus(); top()?.let { shadowOf(it).setCurrentFocus(this) } }
                            ?.setText(text) ?: println("no field: $id")
                    }
                    "back" -> dialog()?.onBackPressed() ?: top()?.onBackPressed()
                    "shot" -> shot(File(rest))
                    "restart" -> restart()
                    "push" -> push(Regex("""(\w+)=(.*?)(?=\s+\w+=|$)""").findAll(rest).associate { it.groupValues[1] to it.groupValues[2] })
                    "notification" -> tapNotification()
                    "network" -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)).networkCallbacks.toList().forEach {
                        // The connection drops (off) or comes back (on), as the device reports it.
                        if (rest == "off") it.onLost(org.robolectric.shadows.ShadowNetwork.newInstance(1)) else it.onAvailable(org.robolectric.shadows.ShadowNetwork.newInstance(1))
                    }
                    "pick" -> outside?.let { shadowOf(top()).receiveResult(it, Activity.RESULT_OK, Intent().setData(PickedFiles.uri(File(rest)))) }
                    "link" -> launch(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(rest)).setClassName(org.robolectric.RuntimeEnvironment.getApplication(), "com.solravik.me.DeepLinkActivity"))
                    else -> println("unknown step: $step")
                }
                idle(0)
            } catch (e: Exception) {
                println("error: $e")
            }
            printScreen()
        }
    }

    private fun launch(intent: Intent, caller: android.content.ComponentName? = null) {
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
        // One started for a result knows its caller, as the system tells it.
        caller?.let { shadowOf(controller.get()).setCallingActivity(it) }
        stack.add(controller)
        controller.setup()
    }

    private fun top(): Activity? = stack.lastOrNull()?.get()

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Runs the main looper for ms of clock time, letting background work and the backend answer. */
    private fun idle(ms: Long) {
        var left = ms
        do {
            val step = minOf(left, 50L)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(step))
            frame()
            follow()
            Thread.sleep(if (ms == 0L) 30 else step)
            shadowOf(Looper.getMainLooper()).idle()
            follow()
            left -= step
        } while (left > 0)
    }

    /** Opens the activities that the one in front started, and drops those that finished. */
    private fun follow() {
        while (true) {
            // A service the app started runs; one that stopped itself ends.
            val started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedService
            if (started != null) {
                val type = Class.forName(started.component!!.className).asSubclass(Service::class.java)
                services.getOrPut(type.name) { Robolectric.buildService(type, started).create() }.withIntent(started).startCommand(0, services.size)
                continue
            }
            services.values.removeIf { shadowOf(it.get()).isStoppedBySelf.also { stopped -> if (stopped) it.destroy() } }
            val activity = top() ?: return
            val intent = shadowOf(activity).nextStartedActivity
            // The same start with its request code, which is -1 for one not started for a result.
            val requestCode = shadowOf(activity).nextStartedActivityForResult?.requestCode ?: -1
            if (intent != null) {
                if (intent.component != null && intent.component!!.packageName == activity.packageName) {
                    launch(intent, activity.componentName.takeIf { requestCode >= 0 })
                } else {
                    // A share sheet shows what it shares.
                    val shared = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT)
                    println("opened outside the app: ${intent.action} ${intent.dataString ?: shared ?: intent.type ?: ""}")
                    // A shared file shows with its size.
                    intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.let { file ->
                        println("  sharing $file (${activity.contentResolver.openInputStream(file)!!.use { it.readBytes().size }} bytes)")
                    }
                    outside = intent
                }
                continue
            }
            // One that finished after starting another (a logout's home) goes as well, with its dialogs.
            val index = stack.indexOfLast { it.get().isFinishing }
            if (index >= 0) {
                val done = stack.removeAt(index).pause().stop().destroy().get()
                // An activity started for a result hands it to the one below, as the system does.
                if (index == stack.size) top()?.let { caller ->
                    runCatching { shadowOf(caller).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent) }
                }
                continue
            }
            return
        }
    }

    private fun restart() {
        while (stack.isNotEmpty()) {
            stack.removeAt(stack.size - 1).pause().stop().destroy()
        }
        launch(Intent().setClassName(org.robolectric.RuntimeEnvironment.getApplication(), START))
    }

    /** Hands a message to the app's messaging service, as Firebase would: title and body make its notification part. */
    private fun push(data: Map<String, String>) {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage("driver", data, RemoteMessage.Notification(data["title"], data["body"] ?: "")))
    }

    /**
     * Taps the newest notification: its content intent is sent as the system sends it (a one-shot one is used up), and
     * the activity it starts opens, clearing an older instance of its activity and those above it.
     */
    private fun tapNotification() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(android.app.NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.lastOrNull() ?: return println("no notification")
        notification.contentIntent.send()
        val intent = shadowOf(app).nextStartedActivity ?: return println("the notification opened nothing")
        val at = stack.indexOfFirst { it.get().javaClass.name == intent.component?.className }
        if (at >= 0 && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            while (stack.size > at) stack.removeAt(stack.size - 1).pause().stop().destroy()
        }
        manager.cancel(0)
        launch(intent)
    }

    /** Draws the screen in front, as a device does each frame, so scroll-driven animations (a drawer opening) go on. */
    private fun frame() {
        val view = root()?.takeIf { it.width > 0 && it.height > 0 } ?: return
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
    }

    /** A finger reaches only a control that is shown and enabled; otherwise the step says why and does nothing. */
    private fun reachable(view: View, control: View, key: String): Boolean = when {
        !view.isShown -> false.also { println("not shown: $key") }
        !control.isEnabled -> false.also { println("disabled: $key") }
        else -> true
    }

    /** A text found inside a control (a menu item's label) taps the control. */
    private fun clickable(view: View?): View? {
        var v = view
        while (v != null && !v.isClickable) v = v.parent as? View
        return v ?: view
    }

    private fun root(): View? = popup() ?: dialog()?.window?.decorView ?: top()?.window?.decorView

    /** A drop-down list shown over the screen (a spinner's choices). */
    private fun popup(): View? = WindowManagerGlobal.getInstance().let { windows ->
        windows.viewRootNames.map { windows.getRootView(it) }.lastOrNull { it.javaClass.name.endsWith("PopupDecorView") && it.isShown }
    }

    private fun find(key: String): View? {
        val root = root() ?: return null
        val id = root.resources.getIdentifier(key, "id", root.context.packageName)
        if (id != 0) root.findViewById<View>(id)?.let { return it }
        return findByText(root, key)
    }

    private fun findByText(view: View, text: String): View? {
        val label = if (view is TextView) view.text else view.contentDescription
        if (view.isShown && label?.toString().equals(text, ignoreCase = true)) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findByText(view.getChildAt(i), text)?.let { return it }
        }
        return null
    }

    private fun printScreen() {
        val activity = top()
        println("== ${activity?.javaClass?.simpleName ?: "no screen"}${if (dialog() != null) " (dialog in front)" else ""}")
        root()?.let { printView(it, 0) }
        FacebookLogin.page(root())?.let {
            println("Facebook login page (stand-in), asking for ${Uri.parse(shadowOf(it).lastLoadedUrl).getQueryParameter("scope")}: tap Continue to accept, back to cancel")
        }
        // A notification posted or changed since the last screen (an upload's progress) is shown.
        val manager = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java)
        val shown = shadowOf(manager).allNotifications.map { it.extras.let { e -> "notification: ${e.getCharSequence("android.title")}: ${e.getCharSequence("android.text")} ${e.getCharSequence("android.subText") ?: ""}".trim() } }
        shown.filter { it !in notifications }.forEach { println(it) }
        notifications = shown
        val toast = ShadowToast.getTextOfLatestToast()
        if (toast != null && toast != lastToast) println("toast: $toast")
        lastToast = toast
    }

    private fun printView(view: View, depth: Int) {
        if (!view.isShown) return
        // Ids the app gives at run time (a form's choices) name no resource.
        val id = if (view.id != View.NO_ID && view.id ushr 24 != 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val parts = ArrayList<String>()
        parts.add(view.javaClass.simpleName)
        id?.let { parts.add("#$it") }
        if (view is TextView && view.text.isNotEmpty()) parts.add("\"${view.text}\"")
        if (view !is TextView && !view.contentDescription.isNullOrEmpty()) parts.add("\"${view.contentDescription}\"")
        if (view is EditText && view.hint != null && view.text.isEmpty()) parts.add("hint \"${view.hint}\"")
        if (view is Checkable) parts.add(if (view.isChecked) "checked" else "unchecked")
        if (!view.isEnabled) parts.add("disabled")
        val interesting = id != null || view is TextView || view is Checkable || !view.contentDescription.isNullOrEmpty()
        if (interesting) println("  ".repeat(depth) + parts.joinToString(" "))
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printView(view.getChildAt(i), if (interesting) depth + 1 else depth)
        }
    }

    private fun shot(file: File) {
        val view = root() ?: return
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.path}")
    }
}

/** The files a user picks, served as a device's picker serves them: a content address with the file's name. */
class PickedFiles : android.content.ContentProvider() {
    companion object {
        const val AUTHORITY = "run.picked"
        fun uri(file: File): Uri = Uri.Builder().scheme("content").authority(AUTHORITY).path(file.absolutePath).build()
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
        android.database.MatrixCursor(arrayOf("_display_name")).apply { addRow(arrayOf(File(uri.path!!).name)) }

    override fun openFile(uri: Uri, mode: String): android.os.ParcelFileDescriptor =
        android.os.ParcelFileDescriptor.open(File(uri.path!!), android.os.ParcelFileDescriptor.MODE_READ_ONLY)

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: android.content.ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0
}
