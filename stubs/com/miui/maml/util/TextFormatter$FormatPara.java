// Stand-in for the MAML engine's text-format parameter (vendor engine, served by no registry): one
// value put into a formatted text, read from a variable.
package com.miui.maml.util;

import com.miui.maml.data.IndexedVariable;

class TextFormatter$FormatPara {
    private final IndexedVariable mVariable;

    TextFormatter$FormatPara(IndexedVariable variable) {
        mVariable = variable;
    }

    public Object evaluate() {
        return mVariable == null ? null : mVariable.get();
    }
}
