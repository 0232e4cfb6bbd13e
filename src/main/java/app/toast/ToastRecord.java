package app.toast;

/** Marks that Toaster has shown a text since the start; its stack walk skips this class. */
public final class ToastRecord {
}
