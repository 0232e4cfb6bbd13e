package app.news.db;

import android.database.Cursor;

import com.telrenia.android.localnews.db.NewsDatabase;
import com.telrenia.android.localnews.model.News;

import h4.d0_2;
import j4.a_2;
import j4.b_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class NewsListLoader4 implements Callable {
    public final NewsDatabase database;
    public final d0_2 query;

    // Maps every row of the query result to a News entity.
    @Override
    public final Object call() throws Exception {
        NewsDatabase newsDatabase = this.database;
        Cursor cursor = b_2.b(newsDatabase.db, this.query);
        try {
            int newsIdIndex = a_2.a(cursor, "news_id");
            int titleIndex = a_2.a(cursor, "title");
            int orgImgUrlIndex = a_2.a(cursor, "org_img_url");
            int imgUrlIndex = a_2.a(cursor, "img_url");
            int contentIndex = a_2.a(cursor, "content");
            int linkUrlIndex = a_2.a(cursor, "link_url");
            int authorIndex = a_2.a(cursor, "author");
            int typeIndex = a_2.a(cursor, "type");
            int newsTypeIndex = a_2.a(cursor, "news_type");
            int likeCountIndex = a_2.a(cursor, "like_count");
            int publishTimeIndex = a_2.a(cursor, "publish_time");
            int videoIdIndex = a_2.a(cursor, "video_id");
            int mediaIdIndex = a_2.a(cursor, "media_id");
            int mediaNameIndex = a_2.a(cursor, "media_name");
            int mediaIconUrlIndex = a_2.a(cursor, "media_icon_url");
            int followedIndex = a_2.a(cursor, "followed");
            int commentCountIndex = a_2.a(cursor, "comment_count");
            int isReadIndex = a_2.a(cursor, "is_read");
            int isShownIndex = a_2.a(cursor, "is_shown");
            int mediaHomeUrlIndex = a_2.a(cursor, "media_home_url");
            int contentTotalLengthIndex = a_2.a(cursor, "content_total_length");
            int fullContentIndex = a_2.a(cursor, "full_content");
            int voiceIdIndex = a_2.a(cursor, "voice_id");
            int pushShownIndex = a_2.a(cursor, "push_shown");
            int thumbnailUrlIndex = a_2.a(cursor, "thumbnail_url");
            int topicIdIndex = a_2.a(cursor, "topic_id");
            int duplicateShowIndex = a_2.a(cursor, "duplicate_show");
            int hotWordFlagIndex = a_2.a(cursor, "hot_word_flag");
            int shareCountIndex = a_2.a(cursor, "share_count");
            int isLikedIndex = a_2.a(cursor, "is_liked");
            int readCountIndex = a_2.a(cursor, "read_count");
            int createTimeIndex = a_2.a(cursor, "create_time");
            int updateTimeIndex = a_2.a(cursor, "update_time");
            int tagsIndex = a_2.a(cursor, "tags");
            int categoryIdIndex = a_2.a(cursor, "category_id");
            int areaKeywordsIndex = a_2.a(cursor, "area_keywords");
            int imageSizeIndex = a_2.a(cursor, "image_size");
            int hotCommentIndex = a_2.a(cursor, "hot_comment");
            int isWebViewIndex = a_2.a(cursor, "is_web_view");
            int articleTagsIndex = a_2.a(cursor, "article_tags");
            int coverListIndex = a_2.a(cursor, "cover_list");
            int customInfoIndex = a_2.a(cursor, "custom_info");
            int hotTagsIndex = a_2.a(cursor, "hot_tags");
            int categoryTagsIndex = a_2.a(cursor, "category_tags");
            int pushGroupIndex = a_2.a(cursor, "push_group");
            int commentatorListIndex = a_2.a(cursor, "commentator_list");
            int lastReadTimeIndex = a_2.a(cursor, "last_read_time");
            int contentTypeIndex = a_2.a(cursor, "content_type");
            int resIdIndex = a_2.a(cursor, "res_id");
            int showFragmentIndex = a_2.a(cursor, "show_fragment");
            int areaListIndex = a_2.a(cursor, "area_list");
            int summaryIndex = a_2.a(cursor, "summary");
            int objTypeIndex = a_2.a(cursor, "obj_type");
            int userContentIndex = a_2.a(cursor, "user_content");
            int electionContentIndex = a_2.a(cursor, "election_content");
            int aiRewriteFlagIndex = a_2.a(cursor, "ai_rewrite_flag");
            int newsSourceTitleIndex = a_2.a(cursor, "news_source_title");
            int dayTimeIndex = a_2.a(cursor, "day_time");
            int descriptionIndex = a_2.a(cursor, "description");
            int similarityFlagIndex = a_2.a(cursor, "similarity_flag");
            int collectionCountIndex = a_2.a(cursor, "collection_count");
            int needReportingIndex = a_2.a(cursor, "need_reporting");
            int pushTypeIndex = a_2.a(cursor, "push_type");
            int eventIdIndex = a_2.a(cursor, "event_id");
            int recommendTypeIndex = a_2.a(cursor, "recommend_type");
            int stateNameIndex = a_2.a(cursor, "state_name");
            int cityNameIndex = a_2.a(cursor, "city_name");
            int isoIndex = a_2.a(cursor, "iso");
            int idIndex = a_2.a(cursor, "id");
            int requestIdIndex = a_2.a(cursor, "requestId");
            ArrayList newsList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long newsId = cursor.getLong(newsIdIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String orgImgUrl = cursor.isNull(orgImgUrlIndex) ? null : cursor.getString(orgImgUrlIndex);
                String imgUrl = cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex);
                String content = cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex);
                String linkUrl = cursor.isNull(linkUrlIndex) ? null : cursor.getString(linkUrlIndex);
                String author = cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex);
                String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                String newsType = cursor.isNull(newsTypeIndex) ? null : cursor.getString(newsTypeIndex);
                int likeCount = cursor.getInt(likeCountIndex);
                long publishTime = cursor.getLong(publishTimeIndex);
                String videoId = cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex);
                int mediaId = cursor.getInt(mediaIdIndex);
                String mediaName = cursor.isNull(mediaNameIndex) ? null : cursor.getString(mediaNameIndex);
                String mediaIconUrl = cursor.isNull(mediaIconUrlIndex) ? null : cursor.getString(mediaIconUrlIndex);
                int followed = cursor.getInt(followedIndex);
                int commentCount = cursor.getInt(commentCountIndex);
                int isRead = cursor.getInt(isReadIndex);
                int isShown = cursor.getInt(isShownIndex);
                String mediaHomeUrl = cursor.isNull(mediaHomeUrlIndex) ? null : cursor.getString(mediaHomeUrlIndex);
                int contentTotalLength = cursor.getInt(contentTotalLengthIndex);
                String fullContent = cursor.isNull(fullContentIndex) ? null : cursor.getString(fullContentIndex);
                String voiceId = cursor.isNull(voiceIdIndex) ? null : cursor.getString(voiceIdIndex);
                int pushShown = cursor.getInt(pushShownIndex);
                String thumbnailUrl = cursor.isNull(thumbnailUrlIndex) ? null : cursor.getString(thumbnailUrlIndex);
                String topicId = cursor.isNull(topicIdIndex) ? null : cursor.getString(topicIdIndex);
                int duplicateShow = cursor.getInt(duplicateShowIndex);
                int hotWordFlag = cursor.getInt(hotWordFlagIndex);
                int shareCount = cursor.getInt(shareCountIndex);
                int isLiked = cursor.getInt(isLikedIndex);
                int readCount = cursor.getInt(readCountIndex);
                long createTime = cursor.getLong(createTimeIndex);
                long updateTime = cursor.getLong(updateTimeIndex);
                String tags = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);
                int categoryId = cursor.getInt(categoryIdIndex);
                String areaKeywords = cursor.isNull(areaKeywordsIndex) ? null : cursor.getString(areaKeywordsIndex);
                String imageSize = cursor.isNull(imageSizeIndex) ? null : cursor.getString(imageSizeIndex);
                String hotComment = cursor.isNull(hotCommentIndex) ? null : cursor.getString(hotCommentIndex);
                int isWebView = cursor.getInt(isWebViewIndex);
                String articleTags = cursor.isNull(articleTagsIndex) ? null : cursor.getString(articleTagsIndex);
                String coverList = cursor.isNull(coverListIndex) ? null : cursor.getString(coverListIndex);
                String customInfo = cursor.isNull(customInfoIndex) ? null : cursor.getString(customInfoIndex);
                String hotTags = cursor.isNull(hotTagsIndex) ? null : cursor.getString(hotTagsIndex);
                String categoryTags = cursor.isNull(categoryTagsIndex) ? null : cursor.getString(categoryTagsIndex);
                int pushGroup = cursor.getInt(pushGroupIndex);
                String commentatorList = cursor.isNull(commentatorListIndex) ? null : cursor.getString(commentatorListIndex);
                long lastReadTime = cursor.getLong(lastReadTimeIndex);
                int contentType = cursor.getInt(contentTypeIndex);
                int resId = cursor.getInt(resIdIndex);
                int showFragment = cursor.getInt(showFragmentIndex);
                String areaList = cursor.isNull(areaListIndex) ? null : cursor.getString(areaListIndex);
                String summary = cursor.isNull(summaryIndex) ? null : cursor.getString(summaryIndex);
                int objType = cursor.getInt(objTypeIndex);
                String userContent = cursor.isNull(userContentIndex) ? null : cursor.getString(userContentIndex);
                String electionContent = cursor.isNull(electionContentIndex) ? null : cursor.getString(electionContentIndex);
                int aiRewriteFlag = cursor.getInt(aiRewriteFlagIndex);
                String newsSourceTitle = cursor.isNull(newsSourceTitleIndex) ? null : cursor.getString(newsSourceTitleIndex);
                long dayTime = cursor.getLong(dayTimeIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                int similarityFlag = cursor.getInt(similarityFlagIndex);
                int collectionCount = cursor.getInt(collectionCountIndex);
                Integer needReporting = cursor.isNull(needReportingIndex) ? null : Integer.valueOf(cursor.getInt(needReportingIndex));
                int pushType = cursor.getInt(pushTypeIndex);
                String eventId = cursor.isNull(eventIdIndex) ? null : cursor.getString(eventIdIndex);
                String recommendType = cursor.isNull(recommendTypeIndex) ? null : cursor.getString(recommendTypeIndex);
                String stateName = cursor.isNull(stateNameIndex) ? null : cursor.getString(stateNameIndex);
                String cityName = cursor.isNull(cityNameIndex) ? null : cursor.getString(cityNameIndex);
                String iso = cursor.isNull(isoIndex) ? null : cursor.getString(isoIndex);
                News news = new News(newsId, title, orgImgUrl, imgUrl, content, linkUrl, author, type, newsType, likeCount, publishTime, videoId, mediaId, mediaName, mediaIconUrl, followed, commentCount, isRead, isShown, mediaHomeUrl, contentTotalLength, fullContent, voiceId, pushShown, thumbnailUrl, topicId, duplicateShow, hotWordFlag, shareCount, isLiked, readCount, createTime, updateTime, tags, categoryId, areaKeywords, imageSize, hotComment, isWebView, articleTags, coverList, customInfo, hotTags, categoryTags, pushGroup, commentatorList, lastReadTime, contentType, resId, showFragment, areaList, summary, objType, userContent, electionContent, aiRewriteFlag, newsSourceTitle, dayTime, description, similarityFlag, collectionCount, needReporting, pushType, eventId, recommendType, stateName, cityName, iso);
                news.setId(cursor.getLong(idIndex));
                String requestId = cursor.isNull(requestIdIndex) ? null : cursor.getString(requestIdIndex);
                news.setRequestId(requestId);
                newsList.add(news);
            }
            return newsList;
        } finally {
            cursor.close();
            this.query.e();
        }
    }

    public NewsListLoader4(NewsDatabase newsDatabase, d0_2 databaseSession) {
        this.database = newsDatabase;
        this.query = databaseSession;
    }
}
