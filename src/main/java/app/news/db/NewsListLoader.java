package app.news.db;

import android.database.Cursor;

import com.telrenia.android.localnews.db.NewsDatabase;
import com.telrenia.android.localnews.model.News;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import h4.d0_2;
import j4.a_2;
import j4.b_2;

public final class NewsListLoader implements Callable<List<News>> {
    public final NewsDatabase database;
    public final d0_2 statement;

    @Override
    public List<News> call() throws Exception {
        final Cursor query = b_2.b(database.__db, statement);
        try {
            int newsIdIndex = a_2.a(query, "news_id");
            int titleIndex = a_2.a(query, "title");
            int orgImgUrlIndex = a_2.a(query, "org_img_url");
            int imgUrlIndex = a_2.a(query, "img_url");
            int contentIndex = a_2.a(query, "content");
            int linkUrlIndex = a_2.a(query, "link_url");
            int authorIndex = a_2.a(query, "author");
            int typeIndex = a_2.a(query, "type");
            int newsTypeIndex = a_2.a(query, "news_type");
            int likeCountIndex = a_2.a(query, "like_count");
            int publishTimeIndex = a_2.a(query, "publish_time");
            int videoIdIndex = a_2.a(query, "video_id");
            int mediaIdIndex = a_2.a(query, "media_id");
            int mediaNameIndex = a_2.a(query, "media_name");
            int mediaIconUrlIndex = a_2.a(query, "media_icon_url");
            int followedIndex = a_2.a(query, "followed");
            int commentCountIndex = a_2.a(query, "comment_count");
            int isReadIndex = a_2.a(query, "is_read");
            int isShownIndex = a_2.a(query, "is_shown");
            int mediaHomeUrlIndex = a_2.a(query, "media_home_url");
            int contentTotalLengthIndex = a_2.a(query, "content_total_length");
            int fullContentIndex = a_2.a(query, "full_content");
            int voiceIdIndex = a_2.a(query, "voice_id");
            int pushShownIndex = a_2.a(query, "push_shown");
            int thumbnailUrlIndex = a_2.a(query, "thumbnail_url");
            int topicIdIndex = a_2.a(query, "topic_id");
            int duplicateShowIndex = a_2.a(query, "duplicate_show");
            int hotWordFlagIndex = a_2.a(query, "hot_word_flag");
            int shareCountIndex = a_2.a(query, "share_count");
            int isLikedIndex = a_2.a(query, "is_liked");
            int readCountIndex = a_2.a(query, "read_count");
            int createTimeIndex = a_2.a(query, "create_time");
            int updateTimeIndex = a_2.a(query, "update_time");
            int tagsIndex = a_2.a(query, "tags");
            int categoryIdIndex = a_2.a(query, "category_id");
            int areaKeywordsIndex = a_2.a(query, "area_keywords");
            int imageSizeIndex = a_2.a(query, "image_size");
            int hotCommentIndex = a_2.a(query, "hot_comment");
            int isWebViewIndex = a_2.a(query, "is_web_view");
            int articleTagsIndex = a_2.a(query, "article_tags");
            int coverListIndex = a_2.a(query, "cover_list");
            int customInfoIndex = a_2.a(query, "custom_info");
            int hotTagsIndex = a_2.a(query, "hot_tags");
            int categoryTagsIndex = a_2.a(query, "category_tags");
            int pushGroupIndex = a_2.a(query, "push_group");
            int commentatorListIndex = a_2.a(query, "commentator_list");
            int lastReadTimeIndex = a_2.a(query, "last_read_time");
            int contentTypeIndex = a_2.a(query, "content_type");
            int resIdIndex = a_2.a(query, "res_id");
            int showFragmentIndex = a_2.a(query, "show_fragment");
            int areaListIndex = a_2.a(query, "area_list");
            int summaryIndex = a_2.a(query, "summary");
            int objTypeIndex = a_2.a(query, "obj_type");
            int userContentIndex = a_2.a(query, "user_content");
            int electionContentIndex = a_2.a(query, "election_content");
            int aiRewriteFlagIndex = a_2.a(query, "ai_rewrite_flag");
            int newsSourceTitleIndex = a_2.a(query, "news_source_title");
            int dayTimeIndex = a_2.a(query, "day_time");
            int descriptionIndex = a_2.a(query, "description");
            int similarityFlagIndex = a_2.a(query, "similarity_flag");
            int collectionCountIndex = a_2.a(query, "collection_count");
            int needReportingIndex = a_2.a(query, "need_reporting");
            int pushTypeIndex = a_2.a(query, "push_type");
            int eventIdIndex = a_2.a(query, "event_id");
            int recommendTypeIndex = a_2.a(query, "recommend_type");
            int stateNameIndex = a_2.a(query, "state_name");
            int cityNameIndex = a_2.a(query, "city_name");
            int isoIndex = a_2.a(query, "iso");
            int idIndex = a_2.a(query, "id");
            int requestIdIndex = a_2.a(query, "requestId");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                long newsId = query.getLong(newsIdIndex);
                String title = query.isNull(titleIndex) ? null : query.getString(titleIndex);
                String orgImgUrl = query.isNull(orgImgUrlIndex) ? null : query.getString(orgImgUrlIndex);
                String imgUrl = query.isNull(imgUrlIndex) ? null : query.getString(imgUrlIndex);
                String content = query.isNull(contentIndex) ? null : query.getString(contentIndex);
                String linkUrl = query.isNull(linkUrlIndex) ? null : query.getString(linkUrlIndex);
                String author = query.isNull(authorIndex) ? null : query.getString(authorIndex);
                String type = query.isNull(typeIndex) ? null : query.getString(typeIndex);
                String newsType = query.isNull(newsTypeIndex) ? null : query.getString(newsTypeIndex);
                int likeCount = query.getInt(likeCountIndex);
                long publishTime = query.getLong(publishTimeIndex);
                String videoId = query.isNull(videoIdIndex) ? null : query.getString(videoIdIndex);
                int mediaId = query.getInt(mediaIdIndex);
                String mediaName = query.isNull(mediaNameIndex) ? null : query.getString(mediaNameIndex);
                String mediaIconUrl = query.isNull(mediaIconUrlIndex) ? null : query.getString(mediaIconUrlIndex);
                int followed = query.getInt(followedIndex);
                int commentCount = query.getInt(commentCountIndex);
                int isRead = query.getInt(isReadIndex);
                int isShown = query.getInt(isShownIndex);
                String mediaHomeUrl = query.isNull(mediaHomeUrlIndex) ? null : query.getString(mediaHomeUrlIndex);
                int contentTotalLength = query.getInt(contentTotalLengthIndex);
                String fullContent = query.isNull(fullContentIndex) ? null : query.getString(fullContentIndex);
                String voiceId = query.isNull(voiceIdIndex) ? null : query.getString(voiceIdIndex);
                int pushShown = query.getInt(pushShownIndex);
                String thumbnailUrl = query.isNull(thumbnailUrlIndex) ? null : query.getString(thumbnailUrlIndex);
                String topicId = query.isNull(topicIdIndex) ? null : query.getString(topicIdIndex);
                int duplicateShow = query.getInt(duplicateShowIndex);
                int hotWordFlag = query.getInt(hotWordFlagIndex);
                int shareCount = query.getInt(shareCountIndex);
                int isLiked = query.getInt(isLikedIndex);
                int readCount = query.getInt(readCountIndex);
                long createTime = query.getLong(createTimeIndex);
                long updateTime = query.getLong(updateTimeIndex);
                String tags = query.isNull(tagsIndex) ? null : query.getString(tagsIndex);
                int categoryId = query.getInt(categoryIdIndex);
                String areaKeywords = query.isNull(areaKeywordsIndex) ? null : query.getString(areaKeywordsIndex);
                String imageSize = query.isNull(imageSizeIndex) ? null : query.getString(imageSizeIndex);
                String hotComment = query.isNull(hotCommentIndex) ? null : query.getString(hotCommentIndex);
                int isWebView = query.getInt(isWebViewIndex);
                String articleTags = query.isNull(articleTagsIndex) ? null : query.getString(articleTagsIndex);
                String coverList = query.isNull(coverListIndex) ? null : query.getString(coverListIndex);
                String customInfo = query.isNull(customInfoIndex) ? null : query.getString(customInfoIndex);
                String hotTags = query.isNull(hotTagsIndex) ? null : query.getString(hotTagsIndex);
                String categoryTags = query.isNull(categoryTagsIndex) ? null : query.getString(categoryTagsIndex);
                int pushGroup = query.getInt(pushGroupIndex);
                String commentatorList = query.isNull(commentatorListIndex) ? null : query.getString(commentatorListIndex);
                long lastReadTime = query.getLong(lastReadTimeIndex);
                int contentType = query.getInt(contentTypeIndex);
                int resId = query.getInt(resIdIndex);
                int showFragment = query.getInt(showFragmentIndex);
                String areaList = query.isNull(areaListIndex) ? null : query.getString(areaListIndex);
                String summary = query.isNull(summaryIndex) ? null : query.getString(summaryIndex);
                int objType = query.getInt(objTypeIndex);
                String userContent = query.isNull(userContentIndex) ? null : query.getString(userContentIndex);
                String electionContent = query.isNull(electionContentIndex) ? null : query.getString(electionContentIndex);
                int aiRewriteFlag = query.getInt(aiRewriteFlagIndex);
                String newsSourceTitle = query.isNull(newsSourceTitleIndex) ? null : query.getString(newsSourceTitleIndex);
                long dayTime = query.getLong(dayTimeIndex);
                String description = query.isNull(descriptionIndex) ? null : query.getString(descriptionIndex);
                int similarityFlag = query.getInt(similarityFlagIndex);
                int collectionCount = query.getInt(collectionCountIndex);
                Integer needReporting = query.isNull(needReportingIndex) ? null : Integer.valueOf(query.getInt(needReportingIndex));
                int pushType = query.getInt(pushTypeIndex);
                String eventId = query.isNull(eventIdIndex) ? null : query.getString(eventIdIndex);
                String recommendType = query.isNull(recommendTypeIndex) ? null : query.getString(recommendTypeIndex);
                String stateName = query.isNull(stateNameIndex) ? null : query.getString(stateNameIndex);
                String cityName = query.isNull(cityNameIndex) ? null : query.getString(cityNameIndex);
                String iso = query.isNull(isoIndex) ? null : query.getString(isoIndex);
                News news = new News(newsId, title, orgImgUrl, imgUrl, content, linkUrl, author, type, newsType, likeCount, publishTime, videoId, mediaId, mediaName, mediaIconUrl, followed, commentCount, isRead, isShown, mediaHomeUrl, contentTotalLength, fullContent, voiceId, pushShown, thumbnailUrl, topicId, duplicateShow, hotWordFlag, shareCount, isLiked, readCount, createTime, updateTime, tags, categoryId, areaKeywords, imageSize, hotComment, isWebView, articleTags, coverList, customInfo, hotTags, categoryTags, pushGroup, commentatorList, lastReadTime, contentType, resId, showFragment, areaList, summary, objType, userContent, electionContent, aiRewriteFlag, newsSourceTitle, dayTime, description, similarityFlag, collectionCount, needReporting, pushType, eventId, recommendType, stateName, cityName, iso);
                news.setId(query.getLong(idIndex));
                news.setRequestId(query.isNull(requestIdIndex) ? null : query.getString(requestIdIndex));
                arrayList.add(news);
            }
            return arrayList;
        } finally {
            query.close();
            statement.e();
        }
    }

    public NewsListLoader(NewsDatabase newsDatabase, d0_2 query) {
        database = newsDatabase;
        statement = query;
    }
}
