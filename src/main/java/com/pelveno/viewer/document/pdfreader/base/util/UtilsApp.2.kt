package com.pelveno.viewer.document.pdfreader.base.util

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

fun File.getMediaDuration(context: Context): Long {
    try {
        if (!exists()) return 0
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(context, Uri.parse(absolutePath))
        val duration =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull()
        mediaMetadataRetriever.release()
        // Duration metadata is in milliseconds; this truncates to whole seconds, so 90500 becomes
        // 90. Missing or unparsable metadata gives 0.
        return (duration ?: 0) / 1000
    } catch (e: Exception) {
        return 0
    }
}

suspend fun <A, B> Iterable<A>.pMap(f: suspend (A) -> B): List<B> = coroutineScope {
    // Runs every call concurrently; results keep input order, and one failure cancels the rest.
    map { async { f(it) } }.awaitAll()
}

fun View.setAllParentsClip(clipChildren: Boolean) {
    var view = this.parent
    // Stops at the first parent that is not a ViewGroup.
    while (view is ViewGroup) {
        view.clipChildren = clipChildren
        view.clipToPadding = clipChildren

        view = view.parent
    }

}
