package app.news.db;

import android.database.Cursor;

import com.telrenia.android.localnews.db.NewsDatabase;
import com.telrenia.android.localnews.model.News;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class NewsListCallableA implements Callable {
    public final NewsDatabase database;
    public final h4.d0_2 statement;

    @Override
    public final Object call() throws Exception {
        Cursor cursor = j4.b_2.b(this.database.__db, this.statement);
        try {
            int newsIdColumn = j4.a_2.a(cursor, "news_id");
            int titleColumn = j4.a_2.a(cursor, "title");
            int orgImgUrlColumn = j4.a_2.a(cursor, "org_img_url");
            int imgUrlColumn = j4.a_2.a(cursor, "img_url");
            int contentColumn = j4.a_2.a(cursor, "content");
            int linkUrlColumn = j4.a_2.a(cursor, "link_url");
            int authorColumn = j4.a_2.a(cursor, "author");
            int typeColumn = j4.a_2.a(cursor, "type");
            int newsTypeColumn = j4.a_2.a(cursor, "news_type");
            int likeCountColumn = j4.a_2.a(cursor, "like_count");
            int publishTimeColumn = j4.a_2.a(cursor, "publish_time");
            int videoIdColumn = j4.a_2.a(cursor, "video_id");
            int mediaIdColumn = j4.a_2.a(cursor, "media_id");
            int mediaNameColumn = j4.a_2.a(cursor, "media_name");
            int mediaIconUrlColumn = j4.a_2.a(cursor, "media_icon_url");
            int followedColumn = j4.a_2.a(cursor, "followed");
            int commentCountColumn = j4.a_2.a(cursor, "comment_count");
            int isReadColumn = j4.a_2.a(cursor, "is_read");
            int isShownColumn = j4.a_2.a(cursor, "is_shown");
            int mediaHomeUrlColumn = j4.a_2.a(cursor, "media_home_url");
            int contentTotalLengthColumn = j4.a_2.a(cursor, "content_total_length");
            int fullContentColumn = j4.a_2.a(cursor, "full_content");
            int voiceIdColumn = j4.a_2.a(cursor, "voice_id");
            int pushShownColumn = j4.a_2.a(cursor, "push_shown");
            int thumbnailUrlColumn = j4.a_2.a(cursor, "thumbnail_url");
            int topicIdColumn = j4.a_2.a(cursor, "topic_id");
            int duplicateShowColumn = j4.a_2.a(cursor, "duplicate_show");
            int hotWordFlagColumn = j4.a_2.a(cursor, "hot_word_flag");
            int shareCountColumn = j4.a_2.a(cursor, "share_count");
            int isLikedColumn = j4.a_2.a(cursor, "is_liked");
            int readCountColumn = j4.a_2.a(cursor, "read_count");
            int createTimeColumn = j4.a_2.a(cursor, "create_time");
            int updateTimeColumn = j4.a_2.a(cursor, "update_time");
            int tagsColumn = j4.a_2.a(cursor, "tags");
            int categoryIdColumn = j4.a_2.a(cursor, "category_id");
            int areaKeywordsColumn = j4.a_2.a(cursor, "area_keywords");
            int imageSizeColumn = j4.a_2.a(cursor, "image_size");
            int hotCommentColumn = j4.a_2.a(cursor, "hot_comment");
            int isWebViewColumn = j4.a_2.a(cursor, "is_web_view");
            int articleTagsColumn = j4.a_2.a(cursor, "article_tags");
            int coverListColumn = j4.a_2.a(cursor, "cover_list");
            int customInfoColumn = j4.a_2.a(cursor, "custom_info");
            int hotTagsColumn = j4.a_2.a(cursor, "hot_tags");
            int categoryTagsColumn = j4.a_2.a(cursor, "category_tags");
            int pushGroupColumn = j4.a_2.a(cursor, "push_group");
            int commentatorListColumn = j4.a_2.a(cursor, "commentator_list");
            int lastReadTimeColumn = j4.a_2.a(cursor, "last_read_time");
            int contentTypeColumn = j4.a_2.a(cursor, "content_type");
            int resIdColumn = j4.a_2.a(cursor, "res_id");
            int showFragmentColumn = j4.a_2.a(cursor, "show_fragment");
            int areaListColumn = j4.a_2.a(cursor, "area_list");
            int summaryColumn = j4.a_2.a(cursor, "summary");
            int objTypeColumn = j4.a_2.a(cursor, "obj_type");
            int userContentColumn = j4.a_2.a(cursor, "user_content");
            int electionContentColumn = j4.a_2.a(cursor, "election_content");
            int aiRewriteFlagColumn = j4.a_2.a(cursor, "ai_rewrite_flag");
            int newsSourceTitleColumn = j4.a_2.a(cursor, "news_source_title");
            int dayTimeColumn = j4.a_2.a(cursor, "day_time");
            int descriptionColumn = j4.a_2.a(cursor, "description");
            int similarityFlagColumn = j4.a_2.a(cursor, "similarity_flag");
            int collectionCountColumn = j4.a_2.a(cursor, "collection_count");
            int needReportingColumn = j4.a_2.a(cursor, "need_reporting");
            int pushTypeColumn = j4.a_2.a(cursor, "push_type");
            int eventIdColumn = j4.a_2.a(cursor, "event_id");
            int recommendTypeColumn = j4.a_2.a(cursor, "recommend_type");
            int stateNameColumn = j4.a_2.a(cursor, "state_name");
            int cityNameColumn = j4.a_2.a(cursor, "city_name");
            int isoColumn = j4.a_2.a(cursor, "iso");
            int idColumn = j4.a_2.a(cursor, "id");
            int requestIdColumn = j4.a_2.a(cursor, "requestId");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long newsId = cursor.getLong(newsIdColumn);
                String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                String orgImgUrl = cursor.isNull(orgImgUrlColumn) ? null : cursor.getString(orgImgUrlColumn);
                String imgUrl = cursor.isNull(imgUrlColumn) ? null : cursor.getString(imgUrlColumn);
                String content = cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn);
                String linkUrl = cursor.isNull(linkUrlColumn) ? null : cursor.getString(linkUrlColumn);
                String author = cursor.isNull(authorColumn) ? null : cursor.getString(authorColumn);
                String type = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
                String newsType = cursor.isNull(newsTypeColumn) ? null : cursor.getString(newsTypeColumn);
                int likeCount = cursor.getInt(likeCountColumn);
                long publishTime = cursor.getLong(publishTimeColumn);
                String videoId = cursor.isNull(videoIdColumn) ? null : cursor.getString(videoIdColumn);
                int mediaId = cursor.getInt(mediaIdColumn);
                String mediaName = cursor.isNull(mediaNameColumn) ? null : cursor.getString(mediaNameColumn);
                String mediaIconUrl = cursor.isNull(mediaIconUrlColumn) ? null : cursor.getString(mediaIconUrlColumn);
                int followed = cursor.getInt(followedColumn);
                int commentCount = cursor.getInt(commentCountColumn);
                int isRead = cursor.getInt(isReadColumn);
                int isShown = cursor.getInt(isShownColumn);
                String mediaHomeUrl = cursor.isNull(mediaHomeUrlColumn) ? null : cursor.getString(mediaHomeUrlColumn);
                int contentTotalLength = cursor.getInt(contentTotalLengthColumn);
                String fullContent = cursor.isNull(fullContentColumn) ? null : cursor.getString(fullContentColumn);
                String voiceId = cursor.isNull(voiceIdColumn) ? null : cursor.getString(voiceIdColumn);
                int pushShown = cursor.getInt(pushShownColumn);
                String thumbnailUrl = cursor.isNull(thumbnailUrlColumn) ? null : cursor.getString(thumbnailUrlColumn);
                String topicId = cursor.isNull(topicIdColumn) ? null : cursor.getString(topicIdColumn);
                int duplicateShow = cursor.getInt(duplicateShowColumn);
                int hotWordFlag = cursor.getInt(hotWordFlagColumn);
                int shareCount = cursor.getInt(shareCountColumn);
                int isLiked = cursor.getInt(isLikedColumn);
                int readCount = cursor.getInt(readCountColumn);
                long createTime = cursor.getLong(createTimeColumn);
                long updateTime = cursor.getLong(updateTimeColumn);
                String tags = cursor.isNull(tagsColumn) ? null : cursor.getString(tagsColumn);
                int categoryId = cursor.getInt(categoryIdColumn);
                String areaKeywords = cursor.isNull(areaKeywordsColumn) ? null : cursor.getString(areaKeywordsColumn);
                String imageSize = cursor.isNull(imageSizeColumn) ? null : cursor.getString(imageSizeColumn);
                String hotComment = cursor.isNull(hotCommentColumn) ? null : cursor.getString(hotCommentColumn);
                int isWebView = cursor.getInt(isWebViewColumn);
                String articleTags = cursor.isNull(articleTagsColumn) ? null : cursor.getString(articleTagsColumn);
                String coverList = cursor.isNull(coverListColumn) ? null : cursor.getString(coverListColumn);
                String customInfo = cursor.isNull(customInfoColumn) ? null : cursor.getString(customInfoColumn);
                String hotTags = cursor.isNull(hotTagsColumn) ? null : cursor.getString(hotTagsColumn);
                String categoryTags = cursor.isNull(categoryTagsColumn) ? null : cursor.getString(categoryTagsColumn);
                int pushGroup = cursor.getInt(pushGroupColumn);
                String commentatorList = cursor.isNull(commentatorListColumn) ? null : cursor.getString(commentatorListColumn);
                long lastReadTime = cursor.getLong(lastReadTimeColumn);
                int contentType = cursor.getInt(contentTypeColumn);
                int resId = cursor.getInt(resIdColumn);
                int showFragment = cursor.getInt(showFragmentColumn);
                String areaList = cursor.isNull(areaListColumn) ? null : cursor.getString(areaListColumn);
                String summary = cursor.isNull(summaryColumn) ? null : cursor.getString(summaryColumn);
                int objType = cursor.getInt(objTypeColumn);
                String userContent = cursor.isNull(userContentColumn) ? null : cursor.getString(userContentColumn);
                String electionContent = cursor.isNull(electionContentColumn) ? null : cursor.getString(electionContentColumn);
                int aiRewriteFlag = cursor.getInt(aiRewriteFlagColumn);
                String newsSourceTitle = cursor.isNull(newsSourceTitleColumn) ? null : cursor.getString(newsSourceTitleColumn);
                long dayTime = cursor.getLong(dayTimeColumn);
                String description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
                int similarityFlag = cursor.getInt(similarityFlagColumn);
                int collectionCount = cursor.getInt(collectionCountColumn);
                Integer needReporting = cursor.isNull(needReportingColumn) ? null : Integer.valueOf(cursor.getInt(needReportingColumn));
                int pushType = cursor.getInt(pushTypeColumn);
                String eventId = cursor.isNull(eventIdColumn) ? null : cursor.getString(eventIdColumn);
                String recommendType = cursor.isNull(recommendTypeColumn) ? null : cursor.getString(recommendTypeColumn);
                String stateName = cursor.isNull(stateNameColumn) ? null : cursor.getString(stateNameColumn);
                String cityName = cursor.isNull(cityNameColumn) ? null : cursor.getString(cityNameColumn);
                String iso = cursor.isNull(isoColumn) ? null : cursor.getString(isoColumn);
                News news = new News(newsId, title, orgImgUrl, imgUrl, content, linkUrl, author, type, newsType, likeCount, publishTime, videoId, mediaId, mediaName, mediaIconUrl, followed, commentCount, isRead, isShown, mediaHomeUrl, contentTotalLength, fullContent, voiceId, pushShown, thumbnailUrl, topicId, duplicateShow, hotWordFlag, shareCount, isLiked, readCount, createTime, updateTime, tags, categoryId, areaKeywords, imageSize, hotComment, isWebView, articleTags, coverList, customInfo, hotTags, categoryTags, pushGroup, commentatorList, lastReadTime, contentType, resId, showFragment, areaList, summary, objType, userContent, electionContent, aiRewriteFlag, newsSourceTitle, dayTime, description, similarityFlag, collectionCount, needReporting, pushType, eventId, recommendType, stateName, cityName, iso);
                news.setId(cursor.getLong(idColumn));
                news.setRequestId(cursor.isNull(requestIdColumn) ? null : cursor.getString(requestIdColumn));
                arrayList.add(news);
            }
            return arrayList;
        } finally {
            cursor.close();
            this.statement.e();
        }
    }

    public NewsListCallableA(NewsDatabase newsDatabase, h4.d0_2 query) {
        this.database = newsDatabase;
        this.statement = query;
    }
}
