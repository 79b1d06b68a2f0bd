/*
 * Extends BaseConfig with a value list, an editable flag and minimum and maximum lengths, both
 * defaulting to 0.
 */
package com.miui.maml.widget.edit

class EditTextConfig(n: String, value: String?, map: Map<String?, String?>? = null, val valueList: List<String>,
    val editable: Boolean, val minLength: Int = 0, val maxLength: Int = 0): BaseConfig(n, value, map)
