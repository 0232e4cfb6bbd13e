/*
 * Keeps the caller's list itself, not a copy.
 */
package events;

import java.util.ArrayList;

import records.NewsDetailPopup;

/**
 * ClassName: CoroutinesRoom
 * Description: BatchReport 一次发送的一批缓存事件。
 */
public final class CoroutinesRoom {
    /**
     * EventCache deletes these entries by id once the server accepts the batch.
     */
    public final ArrayList<NewsDetailPopup> items;

    public CoroutinesRoom(ArrayList<NewsDetailPopup> items) {
        this.items = items;
    }
}
