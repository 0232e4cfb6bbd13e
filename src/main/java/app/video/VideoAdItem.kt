/*
 * Stands for an ad slot in the video list: any two instances are equal, hash to 0 and print the
 * same text.
 */
package app.video

class VideoAdItem() : BaseVideoItem() {
    override fun hashCode(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoAdItem) return false
        if (null == null != (null == null)) return false
        return true
    }

    override fun toString(): String {
        return "VideoAdItem(positionId=null)"
    }
}
