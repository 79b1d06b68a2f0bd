/*
 * Pairs a VirtualRequest with an Outcome whose error is a BranchLocalError.
 */
package io.branch.search

data class VirtualResult<out T>(
    val virtualRequest: VirtualRequest,
    val response: Outcome<BranchLocalError, T>
) {

    override fun toString(): String = "Result(virtualRequest=$virtualRequest, response=$response)"

    companion object {
        inline fun <T> success(o: T, virtualRequest: VirtualRequest): VirtualResult<T> {
            return VirtualResult(virtualRequest, Outcome.Success(o))
        }

        /**
         * Returning VirtualResult<Nothing> fits any VirtualResult<T>, since T is covariant, which
         * runLocalSearch's EmptyQuery return relies on.
         */
        inline fun failure(error: BranchLocalError, virtualRequest: VirtualRequest):
            VirtualResult<Nothing> {
            return VirtualResult(virtualRequest, Outcome.Error(error))
        }
    }
}
