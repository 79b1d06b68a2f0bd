// Stand-in for Lancet's (me.ele.lancet, a build-time AOP tool no registry serves) Scope: only
// marks which classes a hook targets; nothing reads it at run time.
package me.ele.lancet.base;

public enum Scope {
    SELF, DIRECT, ALL, LEAF
}
