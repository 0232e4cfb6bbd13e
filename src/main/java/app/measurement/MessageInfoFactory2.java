package app.measurement;

/**
 * Class-keyed source of MessageInfo, with isSupported answered per class.
 */
public interface MessageInfoFactory2 {
    boolean isSupported(Class aClass);
    MessageInfo getInfo(Class aClass);
}
