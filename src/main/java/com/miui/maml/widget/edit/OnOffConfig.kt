/*
 * Adds a defaultOn flag, true unless given, to the name, value and map passed to BaseConfig.
 */
package com.miui.maml.widget.edit

class OnOffConfig(name: String, value: String?, map: Map<String?, String?>? = null, val defaultOn: Boolean = true): BaseConfig(name, value, map)
