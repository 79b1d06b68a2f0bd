/*
 * Function object that returns a new ArrayList holding the input strings in order.
 */
package io.branch.search

private object ListCopyFunction : (List<String>) -> List<String> {
    override fun invoke(param: List<String>): List<String> {
        val list = ArrayList<String>(param.size)
        for (tp in param) {
            list.add(tp)
        }
        return list
    }
}
