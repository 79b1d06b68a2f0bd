/*
 * Format parameter backed by an Expression: each evaluate call re-evaluates it and returns the
 * result cast to a boxed Long.
 */
package com.miui.maml.util;

import com.miui.maml.data.Expression;

class ExpressioPara extends TextFormatter$FormatPara {
    private Expression mExp;

    public ExpressioPara(Expression exp) {
        super(null);
        this.mExp = exp;
    }

    public Object evaluate() {
        return Long.valueOf((long) this.mExp.evaluate());
    }
}
