package hardware;

import java.io.BufferedReader;
import java.io.FileReader;

import app.util.DateUtils;

/**
 * ClassName: Log2
 * Description: 上报信封中只取一次的设备信息：品牌、型号（由 DeviceInfo 填入并缓存）与总内存。
 */
public final class Log2 {
    public static final String TAG = "Analytics";
    public static String brand = "";
    public static String model = "";

    /**
     * Total memory in bytes from the "MemTotal" line of /proc/meminfo, or 0 when unreadable.
     */
    public static long totalMemory() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    // e.g. "MemTotal:        3884524 kB"
                    return Long.parseLong(line.replaceAll("[^0-9]", "")) * 1024;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static boolean isSameDay(long time1, long time2) {
        return DateUtils.INSTANCE.isSameDay(time1, time2);
    }
}
