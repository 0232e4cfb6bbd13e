package records;

/**
 * ClassName: NewsDetailPopup
 * Description: EventCache 中的一条事件：序号与 JSON 文本。
 */
public final class NewsDetailPopup {
    public final long id;
    public final String payload;

    public NewsDetailPopup(long id, String payload) {
        this.id = id;
        this.payload = payload;
    }
}
