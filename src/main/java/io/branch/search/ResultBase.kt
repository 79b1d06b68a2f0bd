package io.branch.search

/** Base class for result wrapping classes. */
sealed class ResultBase<T : Any> {

    /** Empty result. */
    class EmptyResult<T : Any> : ResultBase<T>()

    /** A result holding [value]. */
    class SuccessResult<T : Any>(val value: T) : ResultBase<T>()

}
