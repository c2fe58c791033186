/*
 * Keeps an in-memory set of experiment cache entries in step with CacheStore and drives their
 * begin and finish lifecycle through broadcasts sent to this app's own package. init must run
 * first: it registers the receiver, hooks report() into AppBootstrap and loads stored entries in
 * the background. notifyBegin sends a begin broadcast, and the receiver turns it into
 * onExperimentStart. syncExperiments merges a fresh list into the set and emits reload and finish
 * broadcasts. The set is guarded by its own monitor, and most readers copy it under that lock and
 * then work on the copy, whose entries are the same mutable objects held in the set.
 */
package app.sync

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import app.bootstrap.AppBootstrap
import app.info.AppUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

object ExperimentCenter {
    /**
     * Lock on this set around every access, because coroutines on CloudDispatchers refill it while
     * other callers read it.
     */
    private val ss: HashSet<CacheEntry2> = HashSet()

    fun reloadExperimentDataFromLocal() {
        // The reload runs only when AppUtils.isReady() is false. The clear and the refill happen
        // under one lock, so readers never see a half-filled set.
        if (!AppUtils.isReady()) {
            GlobalScope.launch(CloudDispatchers.context()) {
                synchronized(ss) {
                    ss.clear()
                    ss.addAll(CacheStore.getKeys())
                }
            }
        }
    }

    fun hasExperiment(key: String): Boolean {
        // A copy is taken under the lock so that isActive() on each entry runs without holding it.
        val ss = HashSet<CacheEntry2>()
        synchronized(this.ss) { ss.addAll(this.ss) }
        val find = ss.firstOrNull { it.keys.contains(key) && it.isActive() }
        return find != null
    }

    fun init() {
        val filter = IntentFilter("action_experiment_begin").apply {
            addAction("act_exper_data_reload")
            addAction("action_experiment_finish")
        }
        // From Android 13, RECEIVER_NOT_EXPORTED keeps this receiver from getting broadcasts sent
        // by other apps; before it, a signature permission that only this app holds does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppUtils.context.registerReceiver(
                ExperimentMainProcessReceiver(),
                filter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            AppUtils.context.registerReceiver(
                ExperimentMainProcessReceiver(),
                filter,
                AppUtils.context.packageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION",
                null
            )
        }
        AppBootstrap.setProvider(object : AppBootstrap.Provider {
            override fun provide() = report()
        })
        // This adds to the set without clearing it, so entries that syncExperiments put there
        // before this coroutine runs are kept.
        GlobalScope.launch(CloudDispatchers.context()) {
            synchronized(ss) { ss.addAll(CacheStore.getKeys()) }
        }
    }

    fun notifyBegin(key: String) {
        val ss = HashSet<CacheEntry2>()
        synchronized(this.ss) { ss.addAll(this.ss) }
        val pending = ArrayList<CacheEntry2>()
        ss.forEach {
            // Only entries that are unfinished, hold this key and are not currently active are
            // started, and each one gets its own begin broadcast.
            if (!it.finished && it.keys.contains(key) && !it.isActive()) {
                pending.add(it)
            }
        }
        pending.forEach {
            // Clearing loaded marks these entries as not persisted in their current state.
            it.loaded = false
        }
        pending.forEach {
            val intent = Intent("action_experiment_begin").apply {
                setPackage(AppUtils.context.packageName)
                putExtra("ext_fid", it.fid)
                putExtra("ext_lid", it.group)
                putExtra("ext_vid", it.version)
            }
            // A failed send is swallowed so the remaining entries still get their broadcast.
            try {
                AppUtils.context.sendBroadcast(intent)
            } catch (e: Throwable) {
            }
        }
    }

    fun onExperimentStart(fid: String?, lid: String?, vid: String?) {
        // A begin broadcast missing any of the three ids is ignored.
        if (null == fid || null == lid || null == vid) return
        val ss = HashSet<CacheEntry2>()
        synchronized(this.ss) { ss.addAll(this.ss) }
        // Only an unfinished entry matching fid, group and version moves to finished. A repeated
        // begin finds no such entry and changes no flags, but it is still reported when ready.
        val entry = ss.firstOrNull {
            !it.finished && it.fid == fid && it.group == lid && it.version == vid
        }
        entry?.also {
            it.loaded = false
            it.finished = true
        }
        if (AppUtils.isReady()) {
            val started = ArrayList<CacheEntry2>()
            ss.forEach {
                // This collects every finished entry still marked unsaved, not just the one
                // started here, so all of them are written together.
                if (it.finished && !it.loaded) {
                    started.add(it)
                }
            }
            GlobalScope.launch(CloudDispatchers.context()) {
                val written = CacheStore.saveFlagged(started, true)
                // loaded is set only when saveFlagged reports success, so after a failed write the
                // entries stay unsaved and are picked up by a later start.
                if (written) {
                    started.forEach {
                        it.loaded = true
                    }
                }
            }
            reportEvent(fid, lid, vid, "begin")
        }
    }

    private fun reportEvent(fid: String?, lid: String?, vid: String?, action: String?) {
        val params = Bundle().apply {
            putString("action_s", action)
            putString("fid_s", fid)
            putString("lid_s", lid)
            putString("vid_s", vid)
        }
        val src = EventReporter.appId()
        AppUtils.sendBundle(src, 84017269, params)
    }

    /**
     * The parameter list is rewritten in place, so on return it holds the merged set rather than
     * the list that was passed in.
     */
    fun syncExperiments(ss: ArrayList<CacheEntry2>) {
        val old = HashSet<CacheEntry2>()
        val update = HashSet<CacheEntry2>()
        synchronized(this.ss) {
            old.addAll(this.ss)
            update.addAll(this.ss)
        }
        // A difference in size counts as a change even when no entry is removed.
        val oldModified = update.size != ss.size
        // entries no longer present in the new list
        val diff = update.subtract(ss)
        val toReport = ArrayList<CacheEntry2>().apply {
            diff.forEach {
                if (it.finished) {
                    add(it)
                }
            }
        }
        // Example: the set holds {A, B} and the new list is [B', C], where B' equals B. Then diff
        // is {A}, update becomes {B} and modified is true, B takes B's timestamp and keys from B',
        // the list is cut down to [C], and update ends as {B, C}.
        var modified = update.removeAll(diff) || oldModified
        update.forEach {
            // After diff is removed, every entry left in update equals one in the new list, so
            // indexOf never returns -1 here.
            val another = ss[ss.indexOf(it)]
            var int = false
            if (it.timestamp != another.timestamp) {
                it.timestamp = another.timestamp
                int = true
            }
            if (it.keys != another.keys) {
                it.keys = another.keys
                int = true
            }
            // The net effect is modified = int || modified, so once any entry changes, the flag
            // stays true.
            if (int || modified) {
                modified = true
            } else {
                modified = false
            }
        }
        // What remains in the parameter list is only the entries that are new to the set.
        ss.removeAll(update)
        // newly added entries flagged 1 start immediately
        ss.forEach {
            if (it.flags == 1) {
                it.finished = true
                reportEvent(it.fid, it.group, it.version, "begin")
            }
        }
        // This is true when any new entry was added or anything above changed.
        var contentChanged = update.addAll(ss) || modified
        ss.clear()
        ss.addAll(update)
        // Entries are marked loaded only if saveActive succeeds.
        val written = CacheStore.saveActive(ss)
        if (written) {
            ss.forEach { it.loaded = true }
        }
        if (contentChanged) {
            val intent = Intent("act_exper_data_reload").apply {
                setPackage(AppUtils.context.packageName)
            }
            try {
                AppUtils.context.sendBroadcast(intent)
            } catch (e: Throwable) {
            }
            // Entries dropped by this sync that had started are finished. That resets their flags
            // and broadcasts a finish for the receiver to handle.
            val reportSS = old.subtract(update)
            val finished = ArrayList<CacheEntry2>()
            reportSS.forEach {
                if (it.finished) {
                    finished.add(it)
                }
            }
            finished.forEach {
                finishEntry(it)
            }
        }
        // The field is qualified here because the parameter ss shadows it. The shared set is
        // replaced last, under its lock, after saving and broadcasting.
        synchronized(ExperimentCenter.ss) {
            ExperimentCenter.ss.clear()
            ExperimentCenter.ss.addAll(update)
        }
    }

    private fun finishEntry(it: CacheEntry2) {
        // The flags are reset before the finish broadcast. The receiver then clears ConfigCache
        // for the entry's keys and updates storage.
        it.finished = false
        it.loaded = false
        reportEvent(it.fid, it.group, it.version, "finish")
        val intent = Intent("action_experiment_finish").apply {
            setPackage(AppUtils.context.packageName)
            putExtra("ext_fid", it.fid)
            putExtra("ext_lid", it.group)
            putExtra("ext_vid", it.version)
        }
        try {
            AppUtils.context.sendBroadcast(intent)
        } catch (e: Throwable) {
        }
    }

    /**
     * This returns the live set, not a copy, so callers must synchronize on it as the receiver
     * does.
     */
    val experiments: HashSet<CacheEntry2>
        get() = ss

    private fun buildReport(): String? {
        val ss = HashSet<CacheEntry2>()
        synchronized(this.ss) { ss.addAll(this.ss) }
        val toFinish = ArrayList<CacheEntry2>()
        ss.forEach {
            // Finished entries that are still active are ended through finishEntry, which clears
            // their finished flag.
            if (it.finished && it.isActive()) {
                toFinish.add(it)
            }
        }
        toFinish.forEach {
            finishEntry(it)
        }
        val unActiveCache = ArrayList<CacheEntry2>()
        ss.forEach {
            if (it.finished && !it.isActive()) {
                unActiveCache.add(it)
            }
        }
        // When no finished, inactive entry exists, this returns null rather than an empty array.
        if (unActiveCache.isEmpty()) {
            return null
        }
        val j = JSONArray()
        unActiveCache.forEach {
            val obj = JSONObject()
            obj.put("fid", it.fid)
            obj.put("lid", it.group)
            // put returns the same JSONObject, so each entry appends one object holding fid, lid
            // and vid, such as {"fid":"f","lid":"g","vid":"v"}.
            j.put(obj.put("vid", it.version))
        }
        return j.toString()
    }

    private fun report(): String? {
        return buildReport()
    }

    class ExperimentMainProcessReceiver : BroadcastReceiver() {
        /**
         * Only the three actions registered in init are handled. Each branch returns once done,
         * and a null intent or any other action does nothing.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.also {
                if ("action_experiment_begin" == intent.action) {
                    val fid = intent.getStringExtra("ext_fid")
                    val lid = intent.getStringExtra("ext_lid")
                    val vid = intent.getStringExtra("ext_vid")
                    onExperimentStart(fid, lid, vid)
                    return@onReceive
                }
                if ("act_exper_data_reload" == intent.action) {
                    reloadExperimentDataFromLocal()
                    return@onReceive
                }
                if ("action_experiment_finish" == intent.action) {
                    val fid = intent.getStringExtra("ext_fid")
                    val lid = intent.getStringExtra("ext_lid")
                    val vid = intent.getStringExtra("ext_vid")
                    var rec: CacheEntry2? = null
                    // The lookup runs under the set's lock because experiments is the live set.
                    synchronized(experiments) {
                        rec = experiments.firstOrNull {
                            it.fid == fid && it.group == lid && it.version == vid
                        }
                    }
                    rec?.also {
                        it.loaded = false
                        it.finished = false
                        ConfigCache.clearEntry(it.keys)
                    }
                    // Storage is updated only when AppUtils.isReady() is true, while the in-memory
                    // flags and ConfigCache are reset either way.
                    if (null != rec && AppUtils.isReady()) {
                        GlobalScope.launch(CloudDispatchers.context()) {
                            CacheStore.saveFlagged(listOf(rec!!), false)
                            CacheStore.removeEntry(rec!!.keys)
                        }
                    }
                    return@onReceive
                }
            }
        }

    }


}
