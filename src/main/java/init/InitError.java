package init;

/**
 * Why an ad platform's init failed: a code and a message.
 */
public class InitError {
    public final int code;
    public final String message;

    public InitError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static InitError create(String message) {
        return new InitError(-1, message);
    }
}
