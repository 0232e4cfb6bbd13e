/*
 * Discards every warning message and throwable passed to this logger.
 */
package app.startup

import logging.Logger

/**
 * 警告日志输出实现。
 * 空实现，屏蔽框架 Warning 级别日志。
 */
internal class WarningLogSink : Logger {
    override fun warn(message: String) {
    }
    override fun warn(message: String, throwable: Throwable) {
    }
}
