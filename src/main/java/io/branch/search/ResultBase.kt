package io.branch.search

/** Base class for result wrapping classes. */
sealed class ResultBase<T : Any> {

    /** Empty result. */
    class EmptyResult<T : Any> : ResultBase<T>()

}
