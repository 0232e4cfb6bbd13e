/*
 * Shows toast text through one shared ToastDispatcher after a short delay, using static state that
 * callers must fill first: application and a toastHolder that is a ToastDispatcher. Text may come
 * from a string resource or directly. In debuggable builds, each call walks the current stack to
 * find the first frame outside the toast classes. Each call replaces the pending text and reposts
 * the show task, so a burst of calls shows only the last text.
 */
package app.toast;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.os.Handler;

import app.view.ToastHolder;
import app.view.ViewFactory;

import java.lang.reflect.Modifier;
import java.util.Objects;

public final class Toaster {
    public static Application application;
    public static ToastHolder toastHolder;
    public static ViewFactory<?> toastView;
    public static ToastRecord dispatcher;

    public static Boolean debuggable;

    /**
     * 设置自定义的Toast视图
     */
    public static void setToastView(ViewFactory<?> viewFactory) {
        // toastHolder must already be set and be a ToastDispatcher, or this cast throws.
        toastView = viewFactory;
        ((ToastDispatcher) toastHolder).viewFactory = viewFactory;
    }

    /**
     * 展示一个吐司（资源id）
     */
    public static void showResId(int id) {
        try {
            showText(application.getResources().getText(id));
        } catch (Resources.NotFoundException e) {
            // When the id has no resource, the id's decimal digits are shown as the text.
            showText(String.valueOf(id));
        }
    }

    /**
     * 展示一个吐司（字符串）
     */
    public static void showText(CharSequence text) {
        // 判空处理
        if (text == null || text.length() == 0) {
            return;
        }

        if (dispatcher == null) {
            dispatcher = new ToastRecord();
        }
        Objects.requireNonNull(dispatcher);
        if (debuggable == null) {
            // Read once from the FLAG_DEBUGGABLE bit and cached in the static field for every
            // later call.
            debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        if (debuggable) {
            // Frames are scanned from the innermost outward, stopping at the first class that is
            // not ToastRecord, not Toaster, not an interface and not abstract.
            StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
            for (StackTraceElement element : stackTraceElements) {
                if (element.getLineNumber() <= 0) { // 如果行号小于等于0，表示这一行不存在
                    continue;
                }
                String elementName = element.getClassName(); // 获得类名
                try {
                    Class elementClass = Class.forName(elementName); // 获得类
                    boolean isSkip = elementClass.equals(ToastRecord.class) // 排除ToastRecord类和Toaster类/排除接口和抽象类
                            || elementClass.equals(Toaster.class)
                            || elementClass.isInterface()
                            || Modifier.isAbstract(elementClass.getModifiers());
                    if (!isSkip) {
                        // 找到调用者
                        element.getFileName();
                        text.toString();
                        break;
                    }
                } catch (ClassNotFoundException e) {
                    // A frame whose class cannot be loaded is printed and skipped, and the scan
                    // continues with the next frame.
                    e.printStackTrace();
                }
            }
        }

        // 更新吐司
        ToastDispatcher toastDispatcher = (ToastDispatcher) toastHolder;
        toastDispatcher.text = text;
        Handler handler = ToastDispatcher.HANDLER;
        // Removing the pending runnable first means that calls less than 200 ms apart restart the
        // delay, and only the latest text is shown.
        handler.removeCallbacks(toastDispatcher.showRunnable);
        handler.postDelayed(toastDispatcher.showRunnable, 200L); // 通知调度
    }
}
