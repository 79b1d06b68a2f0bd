/*
 * Holds either a Success value or an Error, with Success printed as Yes(value=...).
 */
package io.branch.search

sealed class Outcome<out E, out T> {
    data class Success<T>(val value: T) : Outcome<Nothing, T>() {
        override fun toString(): String = "Yes(value=$value)"
    }

    data class Error<out E>(val error: E) : Outcome<E, Nothing>()

    fun isSuccess(): Boolean = this is Success
}
