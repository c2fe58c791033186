/*
 * Drives a phrase feed. loadRoboUsers fills PhraseState.users, then requestPhrases fetches raw
 * content, and parserPhrase turns type-1 map entries into PhraseBean items, each paired with a
 * random user. showNextPhrase and appendRemainingPhrases then copy items from the loaded pool
 * PhraseState.phrases into PhraseState.favorites, which is the list sent to observers. pageIndex
 * marks the last pool position copied, and currentIndex counts items shown in the current round.
 * Every outcome is posted to stateLiveData as an ApiResult.
 */
package app.feature.phrase

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bridge.Strings
import app.core.cache.store.CacheProvider
import app.viewmodel.BaseViewModel
import app.analytics.activity.response.BaseActivity
import app.network.request.Callback2
import app.promotion.api.PromotionContentRequest
import app.promotion.api.RandomNicknameRequest
import com.weldeza.pharse.bean.PhraseBean
import com.weldeza.pharse.bean.RoboUserBean
import app.net.base.ApiResult
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.info.AppUtils

class PhraseViewModule : BaseViewModel() {

    // 状态 LiveData，只负责通知 PhraseLogic
    val stateLiveData = MutableLiveData<ApiResult>()


    // 请求短语内容
    fun requestPhrases(append: Boolean = false, withTip: Boolean = false) {
        // The Idle reset happens for a fresh load and for a load-more with tip, but a silent
        // append triggered by showNextPhrase keeps the current state on screen.
        if (!append || withTip) {
            // 初始加载或刷新时先重置状态
            stateLiveData.value = ApiResult.Idle.INSTANCE
        }

        CacheProvider.INSTANCE.getRepository(AppUtils.getContext()).request(
            PromotionContentRequest(),
            object : Callback2<BaseActivity<List<Any>?>?> {
                override fun onResult(result: BaseActivity<List<Any>?>?) {
                    val data = result?.data
                    if (data == null) {
                        // A missing payload goes through onError, so it produces the same
                        // Toggle(append) retry state as a network failure.
                        onError(null, -10001, Strings.get(""))
                    } else {
                        parserPhrase(data, append, withTip)
                    }
                }

                override fun onError(
                    result: BaseActivity<List<Any>?>?,
                    code: Int,
                    message: String,
                ) {
                    // 显示“点击重试”
                    stateLiveData.value = ApiResult.Toggle(append)
                }
            }
        )
    }

    // 解析短语数据（返回数据 + 衔接信息）
    private fun parserPhrase(items: List<Any>, append: Boolean, withTip: Boolean) {
        // 在 viewModelScope 中解析数据
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting stateLiveData.value directly
            // inside this coroutine is allowed.
            val parsedList = mutableListOf<PhraseBean>()

            // 遍历加载数据
            for (item in items) {
                val map = item as? Map<String, Any?> ?: continue
                // Numbers in these generic maps arrive as Double, so they are cast to Double and
                // then truncated with toInt. An entry that is not a map, or has no numeric type,
                // is skipped.
                val type = (map[Strings.get("")] as? Double)?.toInt() ?: continue
                // 只处理类型为 1 的数据
                if (type != 1) continue

                // 构建基础字段
                val sentence = getStringList(map, Strings.get("")) ?: continue
                // If any list field is missing, the whole entry is dropped. Only the
                // repetitiveStart value below falls back to 0.
                val severSentence = getStringList(map, Strings.get("")) ?: continue
                val repetitiveStart = getInt(map, Strings.get("")) ?: 0
                val shieldedNumbers = getIntList(map, Strings.get("")) ?: continue

                // With an empty users list the index is 0, getOrNull then yields null, and the
                // phrase is stored with a null user.
                val userIndex = if (PhraseState.users.size > 0) Random.nextInt(PhraseState.users.size) else 0

                val phraseBean =
                    PhraseBean(sentence, severSentence, repetitiveStart, type, shieldedNumbers, 1)

                val user = PhraseState.users.getOrNull(userIndex)
                    ?: PhraseState.users.getOrNull(0)
                phraseBean.user = user

                parsedList.add(phraseBean)
            }

            if (append) {
                if (parsedList.isNotEmpty()) {
                    PhraseState.phrases.addAll(parsedList)

                    if (withTip) {
                        // 加载更多时需要提示 withTip = true
                        stateLiveData.value = ApiResult.ApiResponse(false, parsedList, PhraseState.favorites.size - 1, false)
                    } else {
                        showNextPhrase()
                    }

                } else {
                    // nothing new came: stop here rather than ask again
                    stateLiveData.value = ApiResult.Loading.INSTANCE
                }
            } else {
                if (parsedList.isNullOrEmpty()) {
                    stateLiveData.value = ApiResult.Loading.INSTANCE
                } else {
                    // 更新短语列表
                    PhraseState.phrases.clear() // 先清空旧数据
                    PhraseState.phrases.addAll(parsedList)
                    // For example, a fresh load of 5 items leaves phrases with size 5, pageIndex 0
                    // and currentIndex 1. Favorites gains phrases[0] and is emitted with index 0.
                    // Earlier favorites are not cleared.
                    PhraseState.pageIndex = 0
                    PhraseState.currentIndex = 1

                    PhraseState.favorites.add(parsedList[0])
                    stateLiveData.value = ApiResult.ApiResponse(false, PhraseState.favorites, 0, true)
                }
            }
        }
    }

    // 显示下一条短语（根据当前阶段决定是直接显示还是补请求）
    fun showNextPhrase() {
        // 达到最大次数，停止显示
        if (PhraseState.currentIndex >= 3){
            // A round shows at most 3 items. resetIndex sets currentIndex to 0 so that a new round
            // can start.
            return
        }
        // 数据不足，继续加载更多
        if (PhraseState.phrases.size <= PhraseState.pageIndex + 1) {
            // When no item follows pageIndex, more are fetched with append true and withTip false.
            // parserPhrase then calls showNextPhrase again once the new items arrive.
            requestPhrases(true)
            return
        }
        // Trace: with pageIndex 0, currentIndex 1 and 5 pooled items, this step adds phrases[1].
        // The checks below then fall through and add phrases[2], ending at currentIndex 3. So a
        // single call can add two items.
        PhraseState.pageIndex++
        PhraseState.currentIndex++
        // 正常显示下一条
        PhraseState.favorites.add(PhraseState.phrases[PhraseState.pageIndex])
        // 当前是第一条显示的数据
        if (PhraseState.pageIndex >= PhraseState.currentIndex && PhraseState.currentIndex == 1) {
            // This branch is reached after resetIndex. The first step brings currentIndex to 1, so
            // exactly one item is emitted.
            stateLiveData.value = ApiResult.ApiResponse(false, PhraseState.favorites,PhraseState.favorites.size - 1, true)
            return
        }
        // 达到 3 次后只通知刷新
        if (PhraseState.currentIndex >= 3) {
            stateLiveData.value = ApiResult.ApiResponse(false, PhraseState.favorites, PhraseState.favorites.size - 1, true)
            return
        }
        // 数据不足，继续加载更多
        if (PhraseState.phrases.size <= PhraseState.pageIndex + 1) {
            // The item just added is emitted before the request, so it is shown while the pool
            // refills.
            stateLiveData.value = ApiResult.ApiResponse(false, PhraseState.favorites, PhraseState.favorites.size - 1, true)
            requestPhrases(true)
            return
        }
        PhraseState.pageIndex++
        PhraseState.currentIndex++

        PhraseState.favorites.add(PhraseState.phrases[PhraseState.pageIndex])
        stateLiveData.value = ApiResult.ApiResponse(false, PhraseState.favorites, PhraseState.favorites.size - 1, true)
    }

    fun resetIndex() {
        PhraseState.currentIndex = 0
    }

    // 一次性追加所有剩余短语
    fun appendRemainingPhrases() {
        // When pageIndex is already the last position, the range is empty and nothing is appended.
        // Index 0 is emitted either way.
        val remaining = PhraseState.phrases.subList(PhraseState.pageIndex + 1, PhraseState.phrases.size)
        PhraseState.favorites.addAll(remaining)
        PhraseState.pageIndex = PhraseState.phrases.size - 1
        stateLiveData.value = ApiResult.ApiResponse(false, PhraseState.favorites,0, true)
    }

    // 工具方法
    private fun getStringList(map: Map<String, Any?>, key: String): ArrayList<String>? {
        // An absent key or a value of the wrong type gives null, which makes the caller skip the
        // entry.
        return if (map.containsKey(key)) {
            map[key] as? ArrayList<String>
        } else null
    }

    private fun getInt(map: Map<String, Any?>, key: String): Int? {
        return if (map.containsKey(key)) (map[key] as? Double)?.toInt() else null
    }

    private fun getIntList(map: Map<String, Any?>, key: String): List<Int>? {
        // Elements are converted through Double and then truncated, so 2.0 becomes 2 and 2.7
        // becomes 2.
        return if (map.containsKey(key)) (map[key] as? ArrayList<Number>)?.map { it.toDouble().toInt() } else null
    }

    fun addUser(pos: Int, displayUser: RoboUserBean) {
        // The added entry has itemType 2 and carries only the user, not a sentence.
        PhraseState.favorites.add(PhraseBean(itemType = 2).apply {
            user = displayUser
        })
        stateLiveData.value = ApiResult.ApiResponse(
            false,
            PhraseState.favorites,
            PhraseState.favorites.size - 1,
            false
        )
    }

    // 加载机器人用户列表，成功后请求短语
    fun loadRoboUsers() {
        CacheProvider.INSTANCE.getRepository(AppUtils.getContext()).request(
            RandomNicknameRequest(),
            object : Callback2<BaseActivity<List<RoboUserBean>?>?> {
                override fun onResult(result: BaseActivity<List<RoboUserBean>?>?) {
                    val data = result?.data
                    if (data == null || data.isEmpty()) {
                        onError(result, -10001, Strings.get(""))
                    } else {
                        // Users are appended to any already loaded rather than replacing them. The
                        // phrase request that follows is a fresh load.
                        PhraseState.users.addAll(data)
                        requestPhrases()
                    }
                }

                override fun onError(
                    result: BaseActivity<List<RoboUserBean>?>?,
                    code: Int,
                    message: String,
                ) {
                    // 显示“点击重试”
                    stateLiveData.value = ApiResult.Toggle(false)
                }
            }
        )
    }

    fun delayTodoAfterTime(time: Long, todo: (() -> Unit)?) {
        viewModelScope.launch {
            delay(time)
            withContext(Dispatchers.Main) {
                todo?.invoke()
            }
        }
    }
}
