package io.branch.search

import android.database.Cursor
import org.json.JSONArray
import org.json.JSONObject

/** Maps each row of a cursor to [T], then all the mapped rows to [R]. */
interface CursorMapper<T, R> {
    fun readRow(cur: Cursor): T
    fun combineRows(queryResults: List<T>): R

    companion object {
        /** Every row as a JSON object of its columns, all rows as a JSON array. */
        @JvmField
        val TO_JSON_OBJECT: CursorMapper<JSONObject, JSONArray> = object : CursorMapper<JSONObject, JSONArray> {
            override fun readRow(cur: Cursor): JSONObject {
                val row = JSONObject()
                for (i in 0 until cur.columnCount) {
                    row.put(cur.getColumnName(i), if (cur.isNull(i)) JSONObject.NULL else cur.getString(i))
                }
                return row
            }

            override fun combineRows(queryResults: List<JSONObject>): JSONArray = JSONArray(queryResults)
        }

        /** The stored query and its binds (columns 0 and 1) of the first row; (null, "") without one. */
        @JvmField
        val TO_QUERY_AND_BINDS: CursorMapper<Pair<String?, String>, Pair<String?, String>> =
            object : CursorMapper<Pair<String?, String>, Pair<String?, String>> {
                override fun readRow(cur: Cursor): Pair<String?, String> =
                    Pair(cur.getString(0), if (cur.isNull(1)) "" else cur.getString(1))

                override fun combineRows(queryResults: List<Pair<String?, String>>): Pair<String?, String> =
                    queryResults.firstOrNull() ?: Pair(null, "")
            }
    }
}

fun Cursor.getString(column: String): String = getString(getColumnIndexOrThrow(column))

fun Cursor.getInt(column: String): Int = getInt(getColumnIndexOrThrow(column))

fun Cursor.getStringOrNull(column: String): String? =
    getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

fun Cursor.getIntOrNull(column: String): Int? =
    getColumnIndexOrThrow(column).let { if (isNull(it)) null else getInt(it) }
