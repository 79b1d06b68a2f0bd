/*
 * Callback contract for media client events: a client switch, playback state, new metadata,
 * available actions and the end of a session.
 */
package com.miui.maml.elements;

import android.media.MediaMetadata;

interface OnClientUpdateListener {
        public void onClientChange();

        public void onClientPlaybackStateUpdate(int state);

        public void onClientMetadataUpdate(MediaMetadata metadata);

        public void onClientPlaybackActionUpdate(long action);

        public void onSessionDestroyed();
    }
