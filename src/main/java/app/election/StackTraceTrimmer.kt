package app.election

/** Shortens a stack trace before it is reported, e.g. by folding repeated frames. */
interface StackTraceTrimmer {
    fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement>
}
