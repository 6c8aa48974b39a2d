/*
 * Packs several unrelated callbacks into one class: a Glide bitmap-to-drawable transcoder,
 * ExoPlayer listener invocations, a DRM error event and a route-set removal. The int $r8$classId,
 * fixed by whichever constructor ran, picks the role, and postId holds that role's payload. Each
 * method casts postId to the type its role expects without checking the role, so an instance must
 * only be used in the role its constructor chose.
 */
package com.facebook.share;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.media2.exoplayer.external.BasePlayer;
import androidx.media2.exoplayer.external.ExoPlayerImpl;
import androidx.media2.exoplayer.external.PlaybackInfo;
import androidx.media2.exoplayer.external.PlaybackParameters;
import androidx.media2.exoplayer.external.Player;
import androidx.media2.exoplayer.external.drm.DefaultDrmSessionEventListener;
import androidx.media2.exoplayer.external.drm.DefaultDrmSessionManager;
import androidx.media2.exoplayer.external.util.EventDispatcher;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.Route;

public class Sharer$Result implements BasePlayer.ListenerInvocation, EventDispatcher.Event, ResourceTranscoder {
    /**
     * Role code: 0 for a String payload, 2 for PlaybackParameters, 5 for Resources, or whatever
     * int the int constructor was given.
     */
    public final int $r8$classId;
    public Object postId;

    public Sharer$Result(int kind) {
        this.$r8$classId = kind;

        // Only kind 7 yields the Set that connected needs; kind 6 gets a HashMap and every other
        // value an ArrayDeque.
        switch (kind) {
            case 6:
                postId = new HashMap<String, Object>();
                break;
            case 7:
                postId = new LinkedHashSet<Object>();
                break;
            default:
                postId = new ArrayDeque<>();
                break;
        }
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
        // Wraps the bitmap resource lazily against the Resources from the Resources constructor;
        // with any other payload the cast throws.
        return LazyBitmapDrawableResource.obtain((Resources) postId, toTranscode);
    }

    public Sharer$Result(Resources resources) {
        $r8$classId = 5;
        postId = resources;
    }

    @Override
    public void invokeListener(Player.EventListener listener) {
        // Kind 2 reports the stored playback parameters; every other kind is treated as holding a
        // playback-info update whose track groups and selections are forwarded.
        switch ($r8$classId) {
            case 2:
                listener.onPlaybackParametersChanged((PlaybackParameters) postId);
                return;

            default:
                PlaybackInfo playbackInfo = ((ExoPlayerImpl.PlaybackInfoUpdate) postId).playbackInfo;
                listener.onTracksChanged(playbackInfo.trackGroups, playbackInfo.trackSelectorResult.selections);
                return;
        }
    }

    /**
     * Delivers the stored missing-scheme-data exception; the caller must pass a
     * DefaultDrmSessionEventListener or the cast throws.
     */
    @Override
    public void sendTo(Object listener) {
        ((DefaultDrmSessionEventListener) listener).onDrmSessionManagerError((DefaultDrmSessionManager.MissingSchemeDataException) postId);
    }

    public Sharer$Result(String postId) {
        $r8$classId = 0;
        this.postId = postId;
    }

    public Sharer$Result(PlaybackParameters playbackParameters) {
        $r8$classId = 2;
        postId = playbackParameters;
    }

    /**
     * Synchronized because the LinkedHashSet from kind 7 is not thread-safe on its own.
     */
    public synchronized void connected(Route route) {
        ((Set<Route>) postId).remove(route);
    }
}
