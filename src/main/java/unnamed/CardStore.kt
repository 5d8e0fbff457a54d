/*
 * Keeps the card list as one Gson JSON string under a single MMKV key; every change reads the
 * whole list, edits it and writes it back.
 */
package unnamed

import com.cssq.base.util.MMKVUtil
import com.evnelia.dudu.ui.tools.CardBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

/** 做好的文字小卡：图片存在文件里，列表（新的在前）存在 MMKV */
object CardStore {
    private const val KEY = "text_cards"

    fun getCards(): MutableList<CardBean> =
        Gson().fromJson<List<CardBean>>(MMKVUtil.get(KEY, "[]"), object : TypeToken<List<CardBean>>() {}.type).toMutableList()

    /**
     * New cards are inserted at index 0, which keeps the list newest first.
     */
    fun addCard(card: CardBean) = save(getCards().apply { add(0, card) })

    fun removeCard(index: Int) {
        val cards = getCards()
        // An index out of range throws before anything is deleted or saved; the result of the file
        // delete is not checked, so the entry is removed either way.
        File(cards.removeAt(index).path).delete()
        save(cards)
    }

    private fun save(cards: List<CardBean>) = MMKVUtil.save(KEY, Gson().toJson(cards))
}
