/*
 * Declares an empty abstract base type, which VideoItem in this package extends.
 */
package app.video

abstract class BaseVideoItem
