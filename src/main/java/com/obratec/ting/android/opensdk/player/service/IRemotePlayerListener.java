/*
 * Declares the callbacks through which the player service reports playback to a listener in
 * another process: start, pause, stop, completion and release, preparation and track changes,
 * buffering, progress, state and play-mode changes, and errors carrying an XmPlayerException.
 * Every method throws RemoteException, so a caller must be ready for the client's process to be
 * gone.
 */
package com.obratec.ting.android.opensdk.player.service;

import android.os.IInterface;
import android.os.RemoteException;

import com.obratec.ting.android.opensdk.model.track.Track;

/**
 * A client process's player listener, registered with the player service and called across
 * processes (hence IInterface and RemoteException).
 */
public interface IRemotePlayerListener extends IInterface {
    void onPlayStart() throws RemoteException;

    void onPlayPause() throws RemoteException;

    void onPlayStop() throws RemoteException;

    void onPlayerReleased() throws RemoteException;

    void onSoundPrepared() throws RemoteException;

    void onTrackChanged(Track lastTrack, Track currentTrack) throws RemoteException;

    void onBufferingStart() throws RemoteException;

    void onBufferingStop() throws RemoteException;

    void onPlayStateChanged(int state) throws RemoteException;

    void onProgressChanged(int position, int duration) throws RemoteException;

    void onPlayError(XmPlayerException exception) throws RemoteException;

    void onPlayCompleted() throws RemoteException;

    void onBufferingUpdate(int position, int duration) throws RemoteException;

    void onPlayModeChanged(int playMode) throws RemoteException;
}
