/*
 * A media file entry (image, video or audio); duration is in milliseconds, for videos.
 */
package com.cl.test.bean

class MediaBean : BaseFileBean() {
    var duration = 0L
}
