package tracking;

import app.analytics.CityNetSelectBottomDialog;

/**
 * ClassName: BaseEvent
 * Description: 行为事件。不立即上报，进 EventCache，攒够一批后由 BatchReport 一起发送。
 */
public abstract class BaseEvent extends CityNetSelectBottomDialog {
    public BaseEvent() {
        setToCache(true);
    }
}
