/*
 * Wraps one boolean that is fixed at construction and never changes.
 */
package app.tts;

public final class FlagHolder {
    public final boolean flag;

    public FlagHolder(boolean flag2) {
        this.flag = flag2;
    }
}
