/*
 * Empty marker types; EventReporter implements Callback, and its listener is only null-checked.
 */
package event.report;

/**
 * Description: 上报监听
 */
public interface ReportListener {
    interface Callback {
    }
}
