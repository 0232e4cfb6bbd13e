/*
 * Holds four fixed int constants for the ark_account names, with consecutive values.
 */
package app.resources2;

public final class ArkAccountIds {
    public static final int ark_account_label = 2131887708;
    public static final int ark_account_provider = 2131887709;
    public static final int ark_account_provider1 = 2131887710;
    public static final int ark_account_type = 2131887711;
}
