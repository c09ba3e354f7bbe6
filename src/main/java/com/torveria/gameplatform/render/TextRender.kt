/*
 * Wraps a text string; getString splits it on newline characters, drops trailing empty lines, and
 * returns the string built in ret.
 */
package com.torveria.gameplatform.render

class TextRender(internal val content: String) {

	data class Entry (
		val rawString: String,
		val type : Int,
		val start : Int,
		val end : Int,
		val children : List<Entry>
	)

	fun renderLine(str : String) {

	}

	public fun getString() : CharSequence {
		var ret = ""
		var line_list: Array<String> = content.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
		return ret
	}

}
