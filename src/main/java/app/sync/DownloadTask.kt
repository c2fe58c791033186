/*
 * Downloads one update file on the calling thread, retrying failed attempts up to three times with
 * a five-second pause and switching between http and https depending on how the previous attempt
 * failed. An attempt succeeds only if the stream ends while the state still reads downloading; the
 * file is then accepted only if its checksum equals the config id, and it is renamed onto the
 * target file. Each run reports its outcome as an event bundle and goes through setState, which
 * updates the config and notifies the callback. The task then removes itself from the scheduler's
 * map under the queue lock.
 */
package app.sync

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import app.android.util.TextDecoder
import app.io.util.IoUtils
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger
import javax.net.ssl.SSLException

class DownloadTask(
    val task: AbstractUpdateTask,
    val callback: DownloadCallback?
) : Comparable<DownloadTask>, Runnable {
    /**
     * Starts at 1, which is none of the named constants; each attempt moves it to downloading, and
     * reaching the cancelled value stops both the retry loop and the read loop.
     */
    val state = AtomicInteger(1)
    
    /**
     * Both flags keep their values across attempts within a run, so each attempt can use how the
     * previous one failed.
     */
    var cleartextRejected = false
    var fallbackToHttp = false

    /**
     * Higher priority orders first: priorities 5 and 2 give -1, so the task with priority 5 sorts
     * ahead.
     */
    override fun compareTo(other: DownloadTask): Int {
        val p1 = this.task.config.priority
        val p2 = other.task.config.priority
        if (p1 < p2) return 1
        if (p1 > p2) return -1
        return 0
    }

    override fun run() {
        val downloadFile = task.file
        val startTime = SystemClock.elapsedRealtime()
        var downloadSuccess = false
        var retryCount = 0

        loop@ while (state.get() != STATE_CANCELLED) {
            val previousState = state.get()
            // compareAndSet keeps a cancel that lands between the get and the set from being
            // overwritten by downloading.
            if (previousState == STATE_CANCELLED || !state.compareAndSet(previousState, STATE_DOWNLOADING)) {
                break@loop
            }

            // A missing parent directory ends the loop with no attempt made, so success stays
            // false and retryCount stays 0.
            if (downloadFile.exists()) {
                downloadFile.delete()
            } else {
                val parentDir = downloadFile.parentFile
                if (parentDir != null) {
                    parentDir.mkdirs()
                } else {
                    break@loop
                }
            }

            // Switch scheme after an earlier attempt failed: to https when cleartext was refused, back to http
            // when https failed for a reason other than its secure connection
            var currentUrl = task.config.url
            if (cleartextRejected && currentUrl.contains("http://")) {
                currentUrl = currentUrl.replace("http://", "https://")
            } else if (fallbackToHttp && currentUrl.contains("https://")) {
                // Cleared on use, so http is tried once per https failure, while cleartextRejected
                // stays set for the rest of the run.
                fallbackToHttp = false
                currentUrl = currentUrl.replace("https://", "http://")
            }

            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null

            try {
                val connection = URL(currentUrl).openConnection()
                connection.connectTimeout = 10000
                connection.readTimeout = 20000
                connection.connect()

                inputStream = connection.getInputStream()
                outputStream = FileOutputStream(downloadFile)

                val buffer = ByteArray(1024)

                while (true) {
                    val readCount = inputStream.read(buffer)
                    // Also stops on cancel, which leaves a partial file that run later deletes.
                    if (readCount <= 0 || state.get() == STATE_CANCELLED) {
                        break
                    }
                    outputStream.write(buffer, 0, readCount)
                }

                downloadSuccess = (state.get() == STATE_DOWNLOADING)

            } catch (e: Exception) {
                val msg = e.message
                // Matches the platform's message when its network policy blocks cleartext traffic.
                if (msg != null && msg.contains("Cleartext HTTP traffic") && msg.contains("not permitted")) {
                    cleartextRejected = true
                } else if (!cleartextRejected && currentUrl.contains("https://") && e !is SSLException) {
                    fallbackToHttp = true
                }
                downloadSuccess = false
            } finally {
                IoUtils.closeQuietly(inputStream)
                IoUtils.closeQuietly(outputStream)
            }

            if (!downloadSuccess) {
                // Three failed attempts: counts 1 and 2 each sleep five seconds, and the third
                // reaches 3 and sets the error state.
                if (++retryCount >= 3) {
                    setState(STATE_ERROR)
                    break
                }
                SystemClock.sleep(5000L)
            } else {
                break
            }
        }

        val config = task.config
        val taskName = config.name
        val taskId = config.id
        val endTime = SystemClock.elapsedRealtime()
        val duration = endTime - startTime

        val eventData = Bundle()
        eventData.putString("action_s", "FD")
        eventData.putString("name_s", taskName)
        eventData.putInt("number_l", if (downloadSuccess) 1 else 0)
        eventData.putString("id_s", taskId)
        // Holds the number of failed attempts, 0 when the first one succeeded.
        eventData.putInt("count_l", retryCount)
        eventData.putLong("duration_l", duration)
        EventReporter.report(eventData, true)

        if (downloadSuccess) {
            val checksum = TextDecoder.checksum(downloadFile)
            // The config id is the expected checksum of the downloaded content.
            if (TextUtils.equals(config.id, checksum)) {
                val targetFile = config.targetFile()
                if (targetFile.exists()) {
                    targetFile.delete()
                }
                if (downloadFile.renameTo(targetFile)) {
                    setState(STATE_FINISHED)
                } else {
                    setState(STATE_ERROR)
                }
            } else {
                setState(STATE_ERROR)
            }
        }

        // After a successful rename nothing remains at this path; otherwise this removes the
        // partial or rejected file.
        downloadFile.delete()

        val scheduler = TaskScheduler.InstanceHolder.get()
        synchronized(TaskScheduler.queueLock) {
            scheduler.tasks.remove(config.name)
        }
    }

    /**
     * Acts only on an actual change, so a repeated error notifies the callback once.
     */
    fun setState(newState: Int) {
        val currentState = state.get()
        if (newState != currentState) {
            state.set(newState)

            if (newState == STATE_FINISHED) {
                task.config.state = STATE_FINISHED
                task.config.fullName = task.config.targetFile().absolutePath
                callback?.onDownloadComplete()
                return
            }

            if (newState == STATE_ERROR) {
                task.config.state = STATE_ERROR
                callback?.onDownloadFailed()
            }
        }
    }

    companion object {
        private const val STATE_DOWNLOADING = 2
        private const val STATE_CANCELLED = 16
        private const val STATE_FINISHED = 64
        private const val STATE_ERROR = 128
    }
}
