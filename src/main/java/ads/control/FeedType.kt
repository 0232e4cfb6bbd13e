/*
 * Each constant pairs a feed screen with two tag strings: one for that feed's first request and
 * one for its follow-up requests. Where the strings are read and how they are sent is not set
 * here, so the exact text, including its case and trailing underscore, must stay as written.
 */
package ads.control

/**
 * Both values are fixed per constant and cannot be changed at runtime.
 */
enum class FeedType constructor(val firstTag: String, val followupTag: String) {
    FOLLOW("Follow_First", "Follow_"),
    FOR_YOU("Foryou_First", "Foryou_followup_"),
    HEAD_LINE("HeadLine_First", "HeadLine_followup_"),
    LOCAL("Local_First", "Local_followup_"),
    /**
     * The two tags of this constant use different stems, so neither can be worked out from the
     * other.
     */
    DETAIL_FEED("Detail_First", "NewsDetails_followup_"),
    // Election
    CANDIDATE_FEED("Election_VoteMap_First", "Election_VoteMap_followup_"),
    SCHEDULE_FEED("Election_Calendar_First", "Election_Calendar_followup_"),
    SCHEDULE_DETAIL_FEED("Election_CalendarDetail_First", "Election_CalendarDetail_followup_"),
    DISCUSS_FEED("Election_Dabate_First", "Election_Dabate_followup_"),
    CANDIDATE_SINGLE_FEED("Election_Candidate_First", "Election_Candidate_followup_"),
    LISTEN_FEED("Listen_First", "Listen_followup_"),
    //  天气
    WEATHER_FEED("Weather_First", "Weather_followup_"),
    //    话题详情页
    TOPIC_FEED("Topic_First", "Topic_followup_"),
    //    媒体主页Feed流
    MEDIA_HOME("Media_Home_First", "Media_Home_followup_"),
    //    TopFeed
    TOP_FEED("Top_First", "Top_followup_"),
    //    Crime Map 相关
    CRIME_MAP_EVENT_LIST_FEED("CrimeMap_EventList_First", "CrimeMap_EventList_followup_");
}
