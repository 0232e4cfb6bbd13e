/*
 * A ReportListener with no members of its own, which ReportFlags.initSdk installs on the event
 * reporter.
 */
package app.ads.bootstrap;

import event.report.ReportListener;

public final class InitListener implements ReportListener {
}
