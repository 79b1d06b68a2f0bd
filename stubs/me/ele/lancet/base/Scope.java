// Stand-in for the Lancet AOP library's Scope (build-time weaving annotations; no registry serves it).
package me.ele.lancet.base;

public enum Scope {
    SELF, DIRECT, ALL, LEAF
}
