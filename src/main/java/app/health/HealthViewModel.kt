/*
 * Builds a seven-day step chart: lastSevenDays makes date labels oldest first, and getHealthData
 * maps each label to that day's steps from the step-counter channel, emitting x-indexed entries
 * plus labels via weekStepsData.
 */
package app.health

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.Channels
import app.bridge.Strings
import app.viewmodel.BaseViewModel
import com.github.mikephil.charting.data.Entry
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class HealthViewModel : BaseViewModel() {

    val weekStepsData = MutableLiveData<Pair<ArrayList<Entry>, Array<String>>>()

    fun lastSevenDays(): Array<String> {
        val result = Array(7) { "" }
        val format = SimpleDateFormat(Strings.decode(""), Locale.getDefault())
        for (i in 0 until 7) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_MONTH, -i)
            // Writing to 6 - i puts today at index 6 and six days ago at index 0, matching the
            // entries' x values.
            result[6 - i] = format.format(calendar.time)
        }
        return result
    }

    fun getHealthData() {
        viewModelScope.launch {
            val stepsByDate = Channels.getStepCounterChannel().stepsByDate()
            val weekStepsList = ArrayList<Entry>()
            val last7Days = lastSevenDays()

            last7Days.forEachIndexed { index, date ->
                val steps = stepsByDate[date] ?: 0
                weekStepsList.add(Entry(index.toFloat(), steps.toFloat()))
            }
            weekStepsData.value = Pair(weekStepsList, last7Days)
        }
    }
}
