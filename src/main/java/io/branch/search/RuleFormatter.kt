/*
 * Formats a pair as "first=second"; for example, ("a", "b") becomes "a=b".
 */
package io.branch.search

internal object RuleFormatter : (Pair<String, String>) -> CharSequence {
    override fun invoke(rule: Pair<String, String>) = "${rule.first}=${rule.second}"
}
