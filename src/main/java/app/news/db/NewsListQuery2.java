package app.news.db;

import android.database.Cursor;

import com.telrenia.android.localnews.db.NewsDatabase;
import com.telrenia.android.localnews.model.News;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class NewsListQuery2 implements Callable {
    public final h4.d0_2 query;

    public final NewsDatabase newsDatabase;

    public NewsListQuery2(NewsDatabase newsDatabase, h4.d0_2 query) {
        this.newsDatabase = newsDatabase;
        this.query = query;
    }

    @Override
    public Object call() throws Exception {
        Cursor cursor = j4.b_2.b(this.newsDatabase.__db, this.query);
        try {
            int newsIdIndex = j4.a_2.a(cursor, "news_id");
            int titleIndex = j4.a_2.a(cursor, "title");
            int orgImgUrlIndex = j4.a_2.a(cursor, "org_img_url");
            int imgUrlIndex = j4.a_2.a(cursor, "img_url");
            int contentIndex = j4.a_2.a(cursor, "content");
            int linkUrlIndex = j4.a_2.a(cursor, "link_url");
            int authorIndex = j4.a_2.a(cursor, "author");
            int typeIndex = j4.a_2.a(cursor, "type");
            int newsTypeIndex = j4.a_2.a(cursor, "news_type");
            int likeCountIndex = j4.a_2.a(cursor, "like_count");
            int publishTimeIndex = j4.a_2.a(cursor, "publish_time");
            int videoIdIndex = j4.a_2.a(cursor, "video_id");
            int mediaIdIndex = j4.a_2.a(cursor, "media_id");
            int mediaNameIndex = j4.a_2.a(cursor, "media_name");
            int mediaIconUrlIndex = j4.a_2.a(cursor, "media_icon_url");
            int followedIndex = j4.a_2.a(cursor, "followed");
            int commentCountIndex = j4.a_2.a(cursor, "comment_count");
            int isReadIndex = j4.a_2.a(cursor, "is_read");
            int isShownIndex = j4.a_2.a(cursor, "is_shown");
            int mediaHomeUrlIndex = j4.a_2.a(cursor, "media_home_url");
            int contentTotalLengthIndex = j4.a_2.a(cursor, "content_total_length");
            int fullContentIndex = j4.a_2.a(cursor, "full_content");
            int voiceIdIndex = j4.a_2.a(cursor, "voice_id");
            int pushShownIndex = j4.a_2.a(cursor, "push_shown");
            int thumbnailUrlIndex = j4.a_2.a(cursor, "thumbnail_url");
            int topicIdIndex = j4.a_2.a(cursor, "topic_id");
            int duplicateShowIndex = j4.a_2.a(cursor, "duplicate_show");
            int hotWordFlagIndex = j4.a_2.a(cursor, "hot_word_flag");
            int shareCountIndex = j4.a_2.a(cursor, "share_count");
            int isLikedIndex = j4.a_2.a(cursor, "is_liked");
            int readCountIndex = j4.a_2.a(cursor, "read_count");
            int createTimeIndex = j4.a_2.a(cursor, "create_time");
            int updateTimeIndex = j4.a_2.a(cursor, "update_time");
            int tagsIndex = j4.a_2.a(cursor, "tags");
            int categoryIdIndex = j4.a_2.a(cursor, "category_id");
            int areaKeywordsIndex = j4.a_2.a(cursor, "area_keywords");
            int imageSizeIndex = j4.a_2.a(cursor, "image_size");
            int hotCommentIndex = j4.a_2.a(cursor, "hot_comment");
            int isWebViewIndex = j4.a_2.a(cursor, "is_web_view");
            int articleTagsIndex = j4.a_2.a(cursor, "article_tags");
            int coverListIndex = j4.a_2.a(cursor, "cover_list");
            int customInfoIndex = j4.a_2.a(cursor, "custom_info");
            int hotTagsIndex = j4.a_2.a(cursor, "hot_tags");
            int categoryTagsIndex = j4.a_2.a(cursor, "category_tags");
            int pushGroupIndex = j4.a_2.a(cursor, "push_group");
            int commentatorListIndex = j4.a_2.a(cursor, "commentator_list");
            int lastReadTimeIndex = j4.a_2.a(cursor, "last_read_time");
            int contentTypeIndex = j4.a_2.a(cursor, "content_type");
            int resIdIndex = j4.a_2.a(cursor, "res_id");
            int showFragmentIndex = j4.a_2.a(cursor, "show_fragment");
            int areaListIndex = j4.a_2.a(cursor, "area_list");
            int summaryIndex = j4.a_2.a(cursor, "summary");
            int objTypeIndex = j4.a_2.a(cursor, "obj_type");
            int userContentIndex = j4.a_2.a(cursor, "user_content");
            int electionContentIndex = j4.a_2.a(cursor, "election_content");
            int aiRewriteFlagIndex = j4.a_2.a(cursor, "ai_rewrite_flag");
            int newsSourceTitleIndex = j4.a_2.a(cursor, "news_source_title");
            int dayTimeIndex = j4.a_2.a(cursor, "day_time");
            int descriptionIndex = j4.a_2.a(cursor, "description");
            int similarityFlagIndex = j4.a_2.a(cursor, "similarity_flag");
            int collectionCountIndex = j4.a_2.a(cursor, "collection_count");
            int needReportingIndex = j4.a_2.a(cursor, "need_reporting");
            int pushTypeIndex = j4.a_2.a(cursor, "push_type");
            int eventIdIndex = j4.a_2.a(cursor, "event_id");
            int recommendTypeIndex = j4.a_2.a(cursor, "recommend_type");
            int stateNameIndex = j4.a_2.a(cursor, "state_name");
            int cityNameIndex = j4.a_2.a(cursor, "city_name");
            int isoIndex = j4.a_2.a(cursor, "iso");
            int idIndex = j4.a_2.a(cursor, "id");
            int requestIdIndex = j4.a_2.a(cursor, "requestId");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                News news = new News(cursor.getLong(newsIdIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.isNull(orgImgUrlIndex) ? null : cursor.getString(orgImgUrlIndex), cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex), cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex), cursor.isNull(linkUrlIndex) ? null : cursor.getString(linkUrlIndex), cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex), cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex), cursor.isNull(newsTypeIndex) ? null : cursor.getString(newsTypeIndex), cursor.getInt(likeCountIndex), cursor.getLong(publishTimeIndex), cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex), cursor.getInt(mediaIdIndex), cursor.isNull(mediaNameIndex) ? null : cursor.getString(mediaNameIndex), cursor.isNull(mediaIconUrlIndex) ? null : cursor.getString(mediaIconUrlIndex), cursor.getInt(followedIndex), cursor.getInt(commentCountIndex), cursor.getInt(isReadIndex), cursor.getInt(isShownIndex), cursor.isNull(mediaHomeUrlIndex) ? null : cursor.getString(mediaHomeUrlIndex), cursor.getInt(contentTotalLengthIndex), cursor.isNull(fullContentIndex) ? null : cursor.getString(fullContentIndex), cursor.isNull(voiceIdIndex) ? null : cursor.getString(voiceIdIndex), cursor.getInt(pushShownIndex), cursor.isNull(thumbnailUrlIndex) ? null : cursor.getString(thumbnailUrlIndex), cursor.isNull(topicIdIndex) ? null : cursor.getString(topicIdIndex), cursor.getInt(duplicateShowIndex), cursor.getInt(hotWordFlagIndex), cursor.getInt(shareCountIndex), cursor.getInt(isLikedIndex), cursor.getInt(readCountIndex), cursor.getLong(createTimeIndex), cursor.getLong(updateTimeIndex), cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex), cursor.getInt(categoryIdIndex), cursor.isNull(areaKeywordsIndex) ? null : cursor.getString(areaKeywordsIndex), cursor.isNull(imageSizeIndex) ? null : cursor.getString(imageSizeIndex), cursor.isNull(hotCommentIndex) ? null : cursor.getString(hotCommentIndex), cursor.getInt(isWebViewIndex), cursor.isNull(articleTagsIndex) ? null : cursor.getString(articleTagsIndex), cursor.isNull(coverListIndex) ? null : cursor.getString(coverListIndex), cursor.isNull(customInfoIndex) ? null : cursor.getString(customInfoIndex), cursor.isNull(hotTagsIndex) ? null : cursor.getString(hotTagsIndex), cursor.isNull(categoryTagsIndex) ? null : cursor.getString(categoryTagsIndex), cursor.getInt(pushGroupIndex), cursor.isNull(commentatorListIndex) ? null : cursor.getString(commentatorListIndex), cursor.getLong(lastReadTimeIndex), cursor.getInt(contentTypeIndex), cursor.getInt(resIdIndex), cursor.getInt(showFragmentIndex), cursor.isNull(areaListIndex) ? null : cursor.getString(areaListIndex), cursor.isNull(summaryIndex) ? null : cursor.getString(summaryIndex), cursor.getInt(objTypeIndex), cursor.isNull(userContentIndex) ? null : cursor.getString(userContentIndex), cursor.isNull(electionContentIndex) ? null : cursor.getString(electionContentIndex), cursor.getInt(aiRewriteFlagIndex), cursor.isNull(newsSourceTitleIndex) ? null : cursor.getString(newsSourceTitleIndex), cursor.getLong(dayTimeIndex), cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex), cursor.getInt(similarityFlagIndex), cursor.getInt(collectionCountIndex), cursor.isNull(needReportingIndex) ? null : Integer.valueOf(cursor.getInt(needReportingIndex)), cursor.getInt(pushTypeIndex), cursor.isNull(eventIdIndex) ? null : cursor.getString(eventIdIndex), cursor.isNull(recommendTypeIndex) ? null : cursor.getString(recommendTypeIndex), cursor.isNull(stateNameIndex) ? null : cursor.getString(stateNameIndex), cursor.isNull(cityNameIndex) ? null : cursor.getString(cityNameIndex), cursor.isNull(isoIndex) ? null : cursor.getString(isoIndex));
                news.setId(cursor.getLong(idIndex));
                news.setRequestId(cursor.isNull(requestIdIndex) ? null : cursor.getString(requestIdIndex));
                arrayList.add(news);
            }
            return arrayList;
        } finally {
            cursor.close();
            this.query.e();
        }
    }
}
