// Stand-in for Lancet's Scope (an AOP weaving tool's annotation library, served by no registry):
// which classes a @TargetClass hook reaches.
package me.ele.lancet.base;

public enum Scope {
    SELF, DIRECT, ALL, LEAF
}
