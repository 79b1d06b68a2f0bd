/*
 * Passes the held value to callback for a success result; empty results do nothing.
 */
package io.branch.search

private fun <T : Any> ResultBase<T>.success(callback: (T) -> Unit) {

    (this as? ResultBase.SuccessResult<T>)?.let {

        callback(it.value)

    }

}
