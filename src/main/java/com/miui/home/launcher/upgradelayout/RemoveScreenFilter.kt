/*
 * Predicate over screen JSON entries: returns true when the entry's screenId matches any screenId
 * in the remove list and its appCount is exactly 1, and returns false otherwise, including for an
 * empty list.
 */
package com.miui.home.launcher.upgradelayout

import com.google.gson.JsonElement

class RemoveScreenFilter internal constructor(private val removeList: List<JsonElement>) : (JsonElement) -> Boolean {
    override fun invoke(jsonObject: JsonElement): Boolean {
        for (removeScreenNumber in removeList) {
            val screenId = removeScreenNumber.asJsonObject["screenId"].asInt
            if (screenId == jsonObject.asJsonObject["screenId"].asInt
                    && jsonObject.asJsonObject["appCount"].asInt == 1) {
                return true
            }
        }
        return false
    }

}
