package app.news.db;

public final class DeleteAllNewsMediaQuery extends h4.SharedSQLiteStatement {
    public DeleteAllNewsMediaQuery(h4.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // Removes every news_media row, including followed media. No filter is applied.
        return "DELETE FROM news_media";
    }
}
