/*
 * Turns the standard output of a Make or Ninja build into progress on a ProgressIndicator. Each
 * chunk passes through onTextAvailable, which drops system and stderr output and, for Makefile
 * output, buffers partial lines and skips lines not starting with '['. Completed lines go to
 * matchLine, which parses either a percentage or a step counter into a fraction and a message. The
 * first match switches the indicator to determinate mode, and each match updates its fraction and
 * secondary text. Subclasses can observe skipped chunks through chunkIgnored.
 */
package com.jetbrains.cidr.cpp.execution.build

import com.intellij.execution.process.ProcessAdapter
import com.intellij.execution.process.ProcessEvent
import com.intellij.execution.process.ProcessOutputType
import com.intellij.execution.process.ProcessOutputTypes
import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.text.StringUtil

/**
 * The first bracketed three-character percentage is captured, any further percent brackets are
 * skipped, and the rest is the message. For example, "[ 42%] Building x.o" gives 0.42 and
 * "Building x.o".
 */
private val MAKEFILE_PATTERN =
    Regex("(?:\\[([ \\d]{3})%]\\s*)(?:\\[[ \\d]{3}%]\\s*)*(.*)", RegexOption.DOT_MATCHES_ALL)
/**
 * Captures the step index, the step total and the message. For example, "[3/12] Linking app" gives
 * 3/12 = 0.25.
 */
private val NINJA_PATTERN =
    Regex("\\[(\\d+)/(\\d+)]\\s+(.+)", RegexOption.DOT_MATCHES_ALL)

open class CMakeBuildListener(private val indicator: ProgressIndicator, private val isNinja: Boolean = false) : ProcessAdapter() {

    private var ignoreLine = false
    private val lineBuffer = StringBuilder()
    private var setToDeterminate = false
    override fun onTextAvailable(event: ProcessEvent, outputType: Key<*>) {
        onTextAvailable(event.text, outputType)
    }

    fun onTextAvailable(chunk: String, outputType: Key<*>){
        if (outputType == ProcessOutputTypes.SYSTEM || ProcessOutputType.isStderr(outputType)) return
        if (!isNinja && !chunk.startsWith('\r')) {
            // an incomplete Makefile line is buffered until its end arrives
            if (!chunk.endsWith('\n')) {
                // Whether a line is skipped is decided from its first chunk alone, by checking for
                // a leading '['.
                if (!ignoreLine && lineBuffer.isEmpty()) {
                    ignoreLine = !chunk.startsWith('[')
                }
                if (!ignoreLine) lineBuffer.append(chunk)
                else chunkIgnored(chunk)
                return
            }
        }
        else {
            // Ninja output and chunks starting with a carriage return are never buffered, and they
            // clear the skip flag.
            ignoreLine = false
        }
        if (ignoreLine) {
            chunkIgnored(chunk)
            ignoreLine = false
            return
        }
        val line =
            if (lineBuffer.isEmpty()) chunk
            else lineBuffer.append(chunk)
        matchLine(line.trim())?.let {(fraction, message) ->
            if (!setToDeterminate) {
                indicator.isIndeterminate = false
                setToDeterminate = true
            }
            indicator.fraction = fraction
            indicator.text2 = message
        }
        // The buffer is emptied after every complete line, whether or not it matched.
        lineBuffer.setLength(0)
    }

    protected open fun chunkIgnored(chunk: String) {}

    private data class FractionWithMessage(val fraction: Double, val message: String)
    private fun matchLine(line: CharSequence): FractionWithMessage? {
        if (line.length > 5 && line[0] == '[') {
            // A ']' at index 5 fits the Makefile form of '[', three characters and '%'. Any other
            // bracketed line falls through to the Ninja pattern.
            if (line[5] == ']') {
                MAKEFILE_PATTERN.matchEntire(line)?.let {
                    // An unparsable percentage becomes -1 / 100.0, so comparing the result against
                    // -1.0 fails to reject it.
                    val fraction = StringUtil.parseInt(it.groupValues[1].trim(), -1) / 100.0
                    if (fraction != -1.0) {
                        val message = it.groupValues[2].trim()
                        return FractionWithMessage(fraction, message)
                    }
                }
            }
            NINJA_PATTERN.matchEntire(line)?.let {
                val index = StringUtil.parseInt(it.groupValues[1].trim(), -1)
                val total = StringUtil.parseInt(it.groupValues[2].trim(), -1)
                // -1 marks an unparsable number. A zero total is rejected so the division below
                // never divides by zero.
                if (index != -1 && total != -1 && total != 0) {
                    val fraction = index.toDouble() / total
                    val message = it.groupValues[3].trim()
                    return FractionWithMessage(fraction, message)
                }
            }
        }
        return null
    }
}
