package app.localnews

/**
 * The listening page's analytics names, play states and page source. Where the page's other click
 * handlers log a name for the same tap (ListeningNextClick, ListeningPageClickHandler) it is that name;
 * the first commit names no event for Previous/Cover/Title/More, so those follow the page's pattern.
 */
object Constants {
    object Event {
        const val START_SPEECH_D = "ListeningPage_Play_Click"
        const val CLICK_SPEECH_PRE_D = "ListeningPage_Previous_Click"
        const val CLICK_SPEECH_NEXT_D = "ListeningPage_Next_Click"
        const val CLICK_BACKGROUND_SPEECH_D = "ListeningPage_Cover_Click"
        const val CLICK_TITLE_SPEECH_D = "ListeningPage_Title_Click"
        const val CLICK_MORE_SPEECH_D = "ListeningPage_More_Click"
    }

    /** The play state: logged as the play click's status and compared with the player events' state. */
    object State {
        const val START = "start"
        const val STOP = "stop"
        const val PREPARED = "prepared"
    }

    object Page {
        /** The source a news opened from the listening page carries. */
        const val TYPE_LISTENING_D = "ListeningPage"
    }
}
