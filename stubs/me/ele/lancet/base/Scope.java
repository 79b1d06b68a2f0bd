// Stand-in for the Lancet AOP library's Scope (me.ele.lancet, not served): which classes a hook
// is woven into. The build does no weaving; the woven code is already in the sources.
package me.ele.lancet.base;

public enum Scope {
    SELF,
    DIRECT,
    ALL,
    LEAF
}
