/*
 * Builds the home list on viewModelScope and publishes it whole via homeItems: a type-1 summary
 * node, a type-2 node with the gap between the two monthly totals, then one type-3 node per task
 * for today.
 */
package app.feed.adapter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bridge.Strings
import app.cache.mmkv.MmkvStore
import app.multiitem.ItemInfo
import app.multiitem.MultiItemNode
import app.multiitem.StringTriple
import app.resources.ids.CalendarInfo
import app.task.db.TaskStore
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import kotlin.math.abs

class HomeWpViewModel : BaseViewModel() {

    val homeItems = MutableLiveData<List<MultiItemNode>>()

    fun loadData() {
        viewModelScope.launch {
            val year = CalendarInfo.INSTANCE.year
            val month = CalendarInfo.INSTANCE.month
            val day = CalendarInfo.INSTANCE.dayOfMonth
            val todayText = CalendarInfo.INSTANCE.timeOfDay

            val items = ArrayList<MultiItemNode>()

            val earned = TaskStore.queryProgress(year, month, 0)
            val spent = TaskStore.queryProgress(year, month, 1)
            // mmkv is force-unwrapped, so the store must be set up before loadData runs; a null
            // read falls back to a decoded default.
            val budget = MmkvStore.mmkv!!.decodeString(Strings.decode(""), Strings.decode("")) ?: Strings.decode("")
            items.add(MultiItemNode(1, null, null, StringTriple(spent.toString(), earned.toString(), budget), null))

            // Ties take flag 1: earned 50 and spent 50 give amount 0 with flag 1, while earned 80
            // and spent 30 give 50 with flag 0.
            val isGain = earned > spent
            items.add(
                MultiItemNode(
                    2, null, null, null,
                    ItemInfo(abs(spent - earned).toString(), if (isGain) 0 else 1, Strings.decode(if (isGain) "" else ""), "$month/$day $todayText")
                )
            )

            for (card in TaskStore.queryTasks(year, month, day)) {
                items.add(MultiItemNode(3, card, null, null, null))
            }

            homeItems.value = items
        }
    }
}
