package app.news.db;

import android.database.Cursor;

import com.telrenia.android.localnews.db.NewsDaoImpl;
import com.telrenia.android.localnews.model.News;

import dbquery.BoundQuery;
import dbutil.ColumnIndex;
import dbutil.QueryRunner;

import java.util.concurrent.Callable;

public final class NewsCursorCallable implements Callable {
    public final NewsDaoImpl database;

    public final BoundQuery session;

    public NewsCursorCallable(NewsDaoImpl database, BoundQuery session) {
        this.database = database;
        this.session = session;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = QueryRunner.query(database.db, session);
        try {
            int indexNewsId = ColumnIndex.of(cursor, "news_id");
            int indexTitle = ColumnIndex.of(cursor, "title");
            int indexOrgImgUrl = ColumnIndex.of(cursor, "org_img_url");
            int indexImgUrl = ColumnIndex.of(cursor, "img_url");
            int indexContent = ColumnIndex.of(cursor, "content");
            int indexLinkUrl = ColumnIndex.of(cursor, "link_url");
            int indexAuthor = ColumnIndex.of(cursor, "author");
            int indexType = ColumnIndex.of(cursor, "type");
            int indexNewsType = ColumnIndex.of(cursor, "news_type");
            int indexLikeCount = ColumnIndex.of(cursor, "like_count");
            int indexPublishTime = ColumnIndex.of(cursor, "publish_time");
            int indexVideoId = ColumnIndex.of(cursor, "video_id");
            int indexMediaId = ColumnIndex.of(cursor, "media_id");
            int indexMediaName = ColumnIndex.of(cursor, "media_name");
            int indexMediaIconUrl = ColumnIndex.of(cursor, "media_icon_url");
            int indexFollowed = ColumnIndex.of(cursor, "followed");
            int indexCommentCount = ColumnIndex.of(cursor, "comment_count");
            int indexIsRead = ColumnIndex.of(cursor, "is_read");
            int indexIsShown = ColumnIndex.of(cursor, "is_shown");
            int indexMediaHomeUrl = ColumnIndex.of(cursor, "media_home_url");
            int indexContentTotalLength = ColumnIndex.of(cursor, "content_total_length");
            int indexFullContent = ColumnIndex.of(cursor, "full_content");
            int indexVoiceId = ColumnIndex.of(cursor, "voice_id");
            int indexPushShown = ColumnIndex.of(cursor, "push_shown");
            int indexThumbnailUrl = ColumnIndex.of(cursor, "thumbnail_url");
            int indexTopicId = ColumnIndex.of(cursor, "topic_id");
            int indexDuplicateShow = ColumnIndex.of(cursor, "duplicate_show");
            int indexHotWordFlag = ColumnIndex.of(cursor, "hot_word_flag");
            int indexShareCount = ColumnIndex.of(cursor, "share_count");
            int indexIsLiked = ColumnIndex.of(cursor, "is_liked");
            int indexReadCount = ColumnIndex.of(cursor, "read_count");
            int indexCreateTime = ColumnIndex.of(cursor, "create_time");
            int indexUpdateTime = ColumnIndex.of(cursor, "update_time");
            int indexTags = ColumnIndex.of(cursor, "tags");
            int indexCategoryId = ColumnIndex.of(cursor, "category_id");
            int indexAreaKeywords = ColumnIndex.of(cursor, "area_keywords");
            int indexImageSize = ColumnIndex.of(cursor, "image_size");
            int indexHotComment = ColumnIndex.of(cursor, "hot_comment");
            int indexIsWebView = ColumnIndex.of(cursor, "is_web_view");
            int indexArticleTags = ColumnIndex.of(cursor, "article_tags");
            int indexCoverList = ColumnIndex.of(cursor, "cover_list");
            int indexCustomInfo = ColumnIndex.of(cursor, "custom_info");
            int indexHotTags = ColumnIndex.of(cursor, "hot_tags");
            int indexCategoryTags = ColumnIndex.of(cursor, "category_tags");
            int indexPushGroup = ColumnIndex.of(cursor, "push_group");
            int indexCommentatorList = ColumnIndex.of(cursor, "commentator_list");
            int indexLastReadTime = ColumnIndex.of(cursor, "last_read_time");
            int indexContentType = ColumnIndex.of(cursor, "content_type");
            int indexResId = ColumnIndex.of(cursor, "res_id");
            int indexShowFragment = ColumnIndex.of(cursor, "show_fragment");
            int indexAreaList = ColumnIndex.of(cursor, "area_list");
            int indexSummary = ColumnIndex.of(cursor, "summary");
            int indexObjType = ColumnIndex.of(cursor, "obj_type");
            int indexUserContent = ColumnIndex.of(cursor, "user_content");
            int indexElectionContent = ColumnIndex.of(cursor, "election_content");
            int indexAiRewriteFlag = ColumnIndex.of(cursor, "ai_rewrite_flag");
            int indexNewsSourceTitle = ColumnIndex.of(cursor, "news_source_title");
            int indexDayTime = ColumnIndex.of(cursor, "day_time");
            int indexDescription = ColumnIndex.of(cursor, "description");
            int indexSimilarityFlag = ColumnIndex.of(cursor, "similarity_flag");
            int indexCollectionCount = ColumnIndex.of(cursor, "collection_count");
            int indexNeedReporting = ColumnIndex.of(cursor, "need_reporting");
            int indexPushType = ColumnIndex.of(cursor, "push_type");
            int indexEventId = ColumnIndex.of(cursor, "event_id");
            int indexRecommendType = ColumnIndex.of(cursor, "recommend_type");
            int indexStateName = ColumnIndex.of(cursor, "state_name");
            int indexCityName = ColumnIndex.of(cursor, "city_name");
            int indexIso = ColumnIndex.of(cursor, "iso");
            int indexId = ColumnIndex.of(cursor, "id");
            int indexRequestId = ColumnIndex.of(cursor, "requestId");
            Object obj = null;
            if (cursor.moveToFirst()) {
                long newsId = cursor.getLong(indexNewsId);
                String title = cursor.isNull(indexTitle) ? null : cursor.getString(indexTitle);
                String orgImgUrl = cursor.isNull(indexOrgImgUrl) ? null : cursor.getString(indexOrgImgUrl);
                String imgUrl = cursor.isNull(indexImgUrl) ? null : cursor.getString(indexImgUrl);
                String content = cursor.isNull(indexContent) ? null : cursor.getString(indexContent);
                String linkUrl = cursor.isNull(indexLinkUrl) ? null : cursor.getString(indexLinkUrl);
                String author = cursor.isNull(indexAuthor) ? null : cursor.getString(indexAuthor);
                String type = cursor.isNull(indexType) ? null : cursor.getString(indexType);
                String newsType = cursor.isNull(indexNewsType) ? null : cursor.getString(indexNewsType);
                int likeCount = cursor.getInt(indexLikeCount);
                long publishTime = cursor.getLong(indexPublishTime);
                String videoId = cursor.isNull(indexVideoId) ? null : cursor.getString(indexVideoId);
                int mediaId = cursor.getInt(indexMediaId);
                String mediaName = cursor.isNull(indexMediaName) ? null : cursor.getString(indexMediaName);
                String mediaIconUrl = cursor.isNull(indexMediaIconUrl) ? null : cursor.getString(indexMediaIconUrl);
                int followed = cursor.getInt(indexFollowed);
                int commentCount = cursor.getInt(indexCommentCount);
                int isRead = cursor.getInt(indexIsRead);
                int isShown = cursor.getInt(indexIsShown);
                String mediaHomeUrl = cursor.isNull(indexMediaHomeUrl) ? null : cursor.getString(indexMediaHomeUrl);
                int contentTotalLength = cursor.getInt(indexContentTotalLength);
                String fullContent = cursor.isNull(indexFullContent) ? null : cursor.getString(indexFullContent);
                String voiceId = cursor.isNull(indexVoiceId) ? null : cursor.getString(indexVoiceId);
                int pushShown = cursor.getInt(indexPushShown);
                String thumbnailUrl = cursor.isNull(indexThumbnailUrl) ? null : cursor.getString(indexThumbnailUrl);
                String topicId = cursor.isNull(indexTopicId) ? null : cursor.getString(indexTopicId);
                int duplicateShow = cursor.getInt(indexDuplicateShow);
                int hotWordFlag = cursor.getInt(indexHotWordFlag);
                int shareCount = cursor.getInt(indexShareCount);
                int isLiked = cursor.getInt(indexIsLiked);
                int readCount = cursor.getInt(indexReadCount);
                long createTime = cursor.getLong(indexCreateTime);
                long updateTime = cursor.getLong(indexUpdateTime);
                String tags = cursor.isNull(indexTags) ? null : cursor.getString(indexTags);
                int categoryId = cursor.getInt(indexCategoryId);
                String areaKeywords = cursor.isNull(indexAreaKeywords) ? null : cursor.getString(indexAreaKeywords);
                String imageSize = cursor.isNull(indexImageSize) ? null : cursor.getString(indexImageSize);
                String hotComment = cursor.isNull(indexHotComment) ? null : cursor.getString(indexHotComment);
                int isWebView = cursor.getInt(indexIsWebView);
                String articleTags = cursor.isNull(indexArticleTags) ? null : cursor.getString(indexArticleTags);
                String coverList = cursor.isNull(indexCoverList) ? null : cursor.getString(indexCoverList);
                String customInfo = cursor.isNull(indexCustomInfo) ? null : cursor.getString(indexCustomInfo);
                String hotTags = cursor.isNull(indexHotTags) ? null : cursor.getString(indexHotTags);
                String categoryTags = cursor.isNull(indexCategoryTags) ? null : cursor.getString(indexCategoryTags);
                int pushGroup = cursor.getInt(indexPushGroup);
                String commentatorList = cursor.isNull(indexCommentatorList) ? null : cursor.getString(indexCommentatorList);
                long lastReadTime = cursor.getLong(indexLastReadTime);
                int contentType = cursor.getInt(indexContentType);
                int resId = cursor.getInt(indexResId);
                int showFragment = cursor.getInt(indexShowFragment);
                String areaList = cursor.isNull(indexAreaList) ? null : cursor.getString(indexAreaList);
                String summary = cursor.isNull(indexSummary) ? null : cursor.getString(indexSummary);
                int objType = cursor.getInt(indexObjType);
                String userContent = cursor.isNull(indexUserContent) ? null : cursor.getString(indexUserContent);
                String electionContent = cursor.isNull(indexElectionContent) ? null : cursor.getString(indexElectionContent);
                int aiRewriteFlag = cursor.getInt(indexAiRewriteFlag);
                String newsSourceTitle = cursor.isNull(indexNewsSourceTitle) ? null : cursor.getString(indexNewsSourceTitle);
                long dayTime = cursor.getLong(indexDayTime);
                String description = cursor.isNull(indexDescription) ? null : cursor.getString(indexDescription);
                int similarityFlag = cursor.getInt(indexSimilarityFlag);
                int collectionCount = cursor.getInt(indexCollectionCount);
                Integer needReporting = cursor.isNull(indexNeedReporting) ? null : Integer.valueOf(cursor.getInt(indexNeedReporting));
                int pushType = cursor.getInt(indexPushType);
                String eventId = cursor.isNull(indexEventId) ? null : cursor.getString(indexEventId);
                String recommendType = cursor.isNull(indexRecommendType) ? null : cursor.getString(indexRecommendType);
                String stateName = cursor.isNull(indexStateName) ? null : cursor.getString(indexStateName);
                String cityName = cursor.isNull(indexCityName) ? null : cursor.getString(indexCityName);
                String iso = cursor.isNull(indexIso) ? null : cursor.getString(indexIso);

                News news = new News(newsId, title, orgImgUrl, imgUrl, content, linkUrl, author, type, newsType, likeCount,
                        publishTime, videoId, mediaId, mediaName, mediaIconUrl, followed, commentCount, isRead, isShown, mediaHomeUrl, contentTotalLength, fullContent, voiceId,
                        pushShown, thumbnailUrl, topicId, duplicateShow, hotWordFlag, shareCount, isLiked, readCount, createTime, updateTime, tags, categoryId, areaKeywords, imageSize,
                        hotComment, isWebView, articleTags, coverList, customInfo, hotTags, categoryTags, pushGroup, commentatorList, lastReadTime, contentType,
                        resId, showFragment, areaList, summary, objType, userContent, electionContent, aiRewriteFlag, newsSourceTitle, dayTime, description,
                        similarityFlag, collectionCount, needReporting, pushType, eventId, recommendType, stateName, cityName, iso);

                news.setId(cursor.getLong(indexId));
                String requestId;
                if (cursor.isNull(indexRequestId)) {
                    requestId = null;
                } else {
                    requestId = cursor.getString(indexRequestId);
                }
                news.setRequestId(requestId);
                return news;
            }
            return obj;
        } finally {
            cursor.close();
            session.release();
        }
    }
}
