/*
 * Stores and looks up translated label text in ObjectBox, keyed by a language code and a label
 * code that are both matched case-insensitively. Readers return the first matching LabelTranslate
 * row, and saveTranslate reuses findTranslate so that each language and label pair is updated in
 * place. A null BoxStoreHolder.boxStore gives empty or false results and skips writes.
 */
package com.ralrilor.game.pbn.db

import app.sync.BoxStoreHolder
import com.ralrilor.game.pbn.modules.home.dao.LabelTranslate
import com.ralrilor.game.pbn.modules.home.dao.LabelTranslateEntityInfo
import io.objectbox.query.QueryBuilder

object LabelTranslateStore {

    /**
     * Returns null when the store is null or no row matches both the language and the label code.
     */
    fun findTranslate(lan: String, labelCode: String): LabelTranslate? {
        return BoxStoreHolder.boxStore?.boxFor(LabelTranslate::class.java)?.query()
            ?.equal(
                LabelTranslateEntityInfo.lanProperty,
                lan,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )?.and()
            ?.equal(
                LabelTranslateEntityInfo.labelCodeProperty,
                labelCode,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )?.build()?.findFirst()
    }

    /**
     * Runs the same query as findTranslate but gives an empty string on a miss, so callers cannot
     * tell a missing label from one whose value is empty.
     */
    fun getTranslateValue(lan: String, labelCode: String): String {
        return BoxStoreHolder.boxStore?.boxFor(LabelTranslate::class.java)?.query()
            ?.equal(
                LabelTranslateEntityInfo.lanProperty,
                lan,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )?.and()
            ?.equal(
                LabelTranslateEntityInfo.labelCodeProperty,
                labelCode,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )?.build()?.findFirst()?.labelValue ?: ""
    }

    fun hasLanguage(lan: String): Boolean {
        // Yields false when the store is null, because the null list counts as empty and the
        // negation turns that into false.
        return !BoxStoreHolder.boxStore?.boxFor(LabelTranslate::class.java)?.query()
            ?.equal(
                LabelTranslateEntityInfo.lanProperty,
                lan,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            ?.build()?.find().isNullOrEmpty()
    }

    fun saveTranslate(lan: String, labelCode: String, labelValue: String) {
        // Updates the existing row when one matches and otherwise builds a new one, so the put
        // below never adds a duplicate pair.
        var translate = findTranslate(lan, labelCode)
        if (translate == null) {
            translate = LabelTranslate().apply {
                this.lan = lan
                this.labelCode = labelCode
                this.labelValue = labelValue
            }
        } else {
            translate.labelValue = labelValue
        }
        BoxStoreHolder.boxStore?.boxFor(LabelTranslate::class.java)?.put(translate)
    }

}
