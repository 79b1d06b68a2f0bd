package io.branch.search.ui

import io.branch.search.BranchLocalError
import io.branch.search.BranchZeroStateResult

/** The outcome of a zero-state request. */
interface KBranchZeroStateEvents {
    fun onZeroStateResult(result: BranchZeroStateResult)
    fun onZeroStateError(error: BranchLocalError)
}
