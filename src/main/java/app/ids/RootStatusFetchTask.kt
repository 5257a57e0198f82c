package app.ids

import android.os.Build
import com.github.weltebex.ids.App
import java.io.File

/**
 * Tells whether the device is rooted: test-keys build tags, or an su binary in one of the Android
 * system folders. Hands exactly one string to the callback, posted through App.getHandler().
 */
class RootStatusFetchTask(private val callback: (String) -> Unit) : Runnable {
    override fun run() {
        val folders = arrayOf("/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
                "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/")
        // Build.TAGS may be null. The safe call then counts only a found su file as rooted.
        val rooted = Build.TAGS?.contains("test-keys") == true || folders.any { File(it + "su").exists() }
        val status = if (rooted) "Rooted" else "Not Rooted"

        // The checks run off the main thread. The result is posted so the callback runs on the
        // main looper.
        App.getHandler().post {
            callback(status)
        }
    }
}
