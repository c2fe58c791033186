/*
 * Builds a seven-day bar chart of calories from per-date step counts. getData launches a coroutine
 * on viewModelScope and takes date keys and weekday labels from lastSevenDays. It converts each
 * day's steps to calories, counting days at or above 1500. It then posts the bar entries, labels
 * and a ChartSegment summary to resultLiveData, which observers read.
 */
package detail.kcal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.Channels
import app.bridge.Strings
import app.usage.PaceConverter
import app.viewmodel.BaseViewModel
import com.github.mikephil.charting.data.BarEntry
import app.chart.bar.ChartSegment
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class KcalViewModel : BaseViewModel() {
    val resultLiveData = MutableLiveData<Triple<ArrayList<BarEntry>, Array<String>, ChartSegment>>()

    fun getData(weekDaysFullName: Array<String>) {
        viewModelScope.launch {
            val stepCount = Channels.getStepCounterChannel().stepsByDate()
            var maxLine = 0f
            var totalValue = 0f
            var index = 0f
            var highlightedDays = 0
            val barDataSets = arrayListOf<BarEntry>()
            val (valueDate, value) = lastSevenDays(weekDaysFullName)
            valueDate.forEach {
                // A date missing from the map counts as zero steps and gives a zero-height bar.
                val stepCountByDate = stepCount[it] ?: 0
                val kcal = PaceConverter.INSTANCE.stepsToCalories(stepCountByDate)
                if (kcal >= maxLine) maxLine = kcal
                totalValue += kcal
                // The threshold is fixed at 1500 and inclusive, so a day of exactly 1500 kcal is
                // highlighted.
                if (kcal >= 1500) {
                    highlightedDays++
                }
                barDataSets.add(BarEntry(index, kcal))
                index++
            }
            // The average is the total over a fixed 7 days, whether or not each day has data.
            resultLiveData.value = Triple(barDataSets, value, ChartSegment(maxLine, totalValue, totalValue / 7, highlightedDays))
        }
    }

    // Formatted dates and weekday names of the last seven days, oldest first.
    fun lastSevenDays(weekDaysFullName: Array<String>): Pair<Array<String>, Array<String>> {
        val valueDate = Array(7) { "" }
        val value = Array(7) { "" }
        val simpleDateFormat = SimpleDateFormat(Strings.decode(""), Locale.getDefault())
        for (i in 0 until 7) {
            val calendar = Calendar.getInstance().apply { add(Calendar.DATE, -i) }
            // Calendar numbers days 1 (Sunday) to 7, so subtracting 1 indexes a seven-name array
            // that starts with Sunday.
            val dayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1
            // Filling from slot 6 downward puts the oldest day first and today last.
            value[6 - i] = weekDaysFullName[dayIndex]
            valueDate[6 - i] = simpleDateFormat.format(calendar.time)
        }
        return Pair(valueDate, value)
    }
}
