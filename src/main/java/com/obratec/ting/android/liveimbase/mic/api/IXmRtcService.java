/*
 * Combines the client connection, audio/video engine, single-room mic and login contracts into one
 * interface, so callers reach camera, mic, playback, mixing, messaging and room control through a
 * single reference. It also adds setup calls such as init, setInitConfig and setRole alongside the
 * inherited unInit and release. Every method marked @Override here must match a superinterface
 * method, so renaming one there breaks this file at compile time.
 */
package com.obratec.ting.android.liveimbase.mic.api;

import android.app.Application;
import android.graphics.Rect;
import android.view.View;

import com.obratec.ting.android.cylenia.lib.constant.Role;
import com.obratec.ting.android.cylenia.lib.constant.SDKInitStatus;
import com.obratec.ting.android.cylenia.lib.constant.VideoBeautifyType;
import com.obratec.ting.android.cylenia.lib.constant.XmBusinessMode;
import com.obratec.ting.android.cylenia.lib.constant.XmVideoViewMode;
import com.obratec.ting.android.cylenia.lib.data.IMUser;
import com.obratec.ting.android.cylenia.lib.data.InitConfig;
import com.obratec.ting.android.cylenia.lib.data.JoinRoomConfig;
import com.obratec.ting.android.cylenia.lib.data.VideoAvConfig;
import com.obratec.ting.android.cylenia.lib.data.XmAudioRecordConfig;
import com.obratec.ting.android.liveim.base.IClientService;
import com.obratec.ting.android.liveim.base.ILoginService;
import com.obratec.ting.android.liveimbase.mic.listener.IXmLiveEventListener;

import app.cylenia.CyleNiaService;
import app.cylenia.LibraryLoader;

import app.lifecycle.Destroyable;

import java.util.List;

import app.livecall.LiveBaseCallback;
import app.livecall.MessageListener;
import app.livecall.MixStreamInfoProvider;
import app.livecall.LiveRoomListener;
import app.livecall.FailureCallback;
import app.livecall.ResultCallback;
import app.livecall.IntCallback;
import app.livecall.LiveStateCallback;
import av.FrameSource;
import app.lifecycle.AudioEffectController;
import app.lifecycle.AudioFrameProcessor;
import app.live.material.BeautyManager;

public interface IXmRtcService extends IClientService, CyleNiaService, IXmSingleRoomMicService, ILoginService {

  void bindConnectionService(IClientService clientService);

  CyleNiaService getXmAVService();

  void initImListener();

  /**
   * init takes a FailureCallback, while initAvService below takes the same first four arguments
   * with a ResultCallback; the callback type decides which one to call.
   */
  void init(int versionCode, Application context, InitConfig initConfig,
            LibraryLoader libLoadCallback, FailureCallback errorCallback);


  void setXmLiveEventListener(IXmLiveEventListener iXmLiveEventListener);

  void setInitConfig(InitConfig initConfig);

  void setRole(Role anchor);


  @Override
  void unInit();

  @Override
  void release();

  @Override
  void refreshToken(String avToken);

  @Override
  void setMessageListener(MessageListener messageListener);

  void useCurrentMixLayoutMode();

  void setMixId(String mixId);

  void updateNickname(String nickname);

  @Override
  boolean isAnchor();

  @Override
  String getUserId();

  @Override
  boolean isPublish();

  /**
   * The enable setters from here on pair with get...Enabled readers further down, e.g.
   * enableCamera with getCameraEnabled and enableMic with getMicEnabled.
   */
  @Override
  void enableCamera(boolean b);

  @Override
  void enableMic(boolean b);

  @Override
  void enableSpeaker(boolean b);

  @Override
  void enableAux(boolean b);

  @Override
  void setTestEnv(boolean b);

  @Override
  void enableCameraFront(boolean b);

  @Override
  void startLocalPreview(View view);

  @Override
  void enableCameraBeautify(VideoBeautifyType videoBeautifyType);


  /**
   * Takes the mirror mode as a raw int and returns a boolean, unlike the void enable calls above.
   */
  @Override
  boolean setVideoMirrorMode(int i);

  @Override
  VideoBeautifyType getCameraBeautifyEnabled();

  @Override
  boolean enableMicOffPublish(boolean b);

  @Override
  boolean setViewMode(XmVideoViewMode xmVideoViewMode, String s);

  @Override
  void pausePublish();

  @Override
  void resumePublish();

  @Override
  void pauseModule();

  @Override
  void resumeModule();

  @Override
  void setVideoAvConfig(VideoAvConfig videoAvConfig);

  @Override
  void setAudioSource(int i, int i1);

  /**
   * Unlike setVideoAvConfig, this variant returns a boolean result.
   */
  @Override
  boolean updateVideoAvConfig(VideoAvConfig videoAvConfig);

  /**
   * Headset echo cancellation has its own setter and getter, separate from enableAEC and
   * getAECEnabled below.
   */
  @Override
  void enableHeadsetAEC(boolean b);

  @Override
  boolean getHeadsetAECEnabled();

  @Override
  void enableLoopback(boolean b);

  @Override
  void enablePreviewMirror(boolean b);

  @Override
  void setCaptureVolume(int i);

  /**
   * Sound-level capture is switched on here and read back as an int through getCaptureSoundLevel.
   */
  @Override
  void enableCaptureSoundLevel(boolean b);

  @Override
  int getCaptureSoundLevel();

  @Override
  void setLoopbackVolume(int i);

  /**
   * AEC, AGC and noise suppression each pair a void setter with a boolean getter, so their state
   * can be read back.
   */
  @Override
  void enableAEC(boolean b);

  @Override
  boolean getAECEnabled();

  @Override
  void enableAGC(boolean b);

  @Override
  boolean getAGCEnabled();

  @Override
  void enableNoiseSuppress(boolean b);

  @Override
  boolean getNoiseSuppressEnabled();

  @Override
  void enableDTX(boolean b);

  @Override
  void setAuxVolume(int i);

  @Override
  void setAudioFramePreProcessor(AudioFrameProcessor audioFrameProcessor);

  @Override
  boolean getCameraFrontEnabled();

  @Override
  boolean getCameraEnabled();

  @Override
  boolean getPreviewMirrorEnabled();

  @Override
  boolean getMicEnabled();

  @Override
  boolean getSpeakerEnabled();

  @Override
  boolean getLoopbackEnabled();

  @Override
  BeautyManager getBeautyManager();

  @Override
  boolean setWaterMarkImagePath(String s);

  @Override
  boolean setPreviewWaterMarkRect(Rect rect);

  @Override
  boolean setPublishWaterMarkRect(Rect rect);

  /**
   * Playback is keyed by stream id: audio and video each have start and stop calls, and
   * updatePlayView rebinds the view of a video stream.
   */
  @Override
  void startPlayAudioStream(String streamId);

  @Override
  void stopPlayAudioStream(String streamId);

  @Override
  void startPlayVideoStream(String streamId, View view);

  @Override
  void setVideoFilterFactory(Object factory, int bufferType);

  @Override
  void stopPlayVideoStream(String streamId);

  @Override
  void updatePlayView(String streamId, View view);

  @Override
  boolean setPlayVolume(int streamId, String mute);

  /**
   * Audio muting has two variants, mutePublishStreamAudio and mutePublishStreamAudioOnly, and
   * video has its own call below.
   */
  @Override
  void mutePublishStreamAudio(boolean b);

  @Override
  void mutePublishStreamAudioOnly(boolean b);

  @Override
  void mutePublishStreamVideo(boolean b);

  @Override
  void enableAudioRecordCallback(XmAudioRecordConfig audioRecordConfig);

  @Override
  AudioEffectController getAudioEffectManager();

  @Override
  void setRecvBufferLevelLimit(int min, int max);

  /**
   * Both player getters are typed only as Destroyable, so callers need a cast to use anything
   * beyond that interface.
   */
  @Override
  Destroyable getAgoraMusicPlayer();

  @Override
  Destroyable getZegoKtvPlayer();

  @Override
  void setSingleStreamPassThrough(boolean b);

  @Override
  void setSendTimestampInterval(long releaseTime);

  /**
   * Takes a raw List, so element types are not checked at compile time.
   */
  @Override
  void hostUpdateMixInputStream(List inputStreamList);

  /**
   * Sends to an array of IMUser targets, returning a boolean as well as notifying the
   * LiveBaseCallback.
   */
  @Override
  boolean sendCustomCommand(IMUser[] toReqIds, String srcStreamID, LiveBaseCallback callback);

  /**
   * Two sendRoomMessage overloads: one with explicit int type and cmd codes, one with the message
   * string alone.
   */
  @Override
  void sendRoomMessage(int type, int cmd, String message, LiveStateCallback callback);

  @Override
  void sendRoomMessage(String message, LiveStateCallback callback);

  @Override
  void sendMediaSideInfo(String s);

  @Override
  void sendSEI(String s);

  @Override
  void setUserDataCallback(FrameSource frameSource);

  /**
   * Pairs with removeAvEventListener, which takes the same LiveRoomListener to detach it.
   */
  @Override
  void addAvEventListener(LiveRoomListener liveRoomListener);

  @Override
  void removeAvEventListener(LiveRoomListener liveRoomListener);

  /**
   * joinRoom and leaveRoom each come in a plain form and a form with extra boolean flags.
   */
  @Override
  void joinRoom(JoinRoomConfig joinRoomConfig);

  @Override
  void joinRoom(JoinRoomConfig joinRoomConfig, boolean b);

  @Override
  void leaveRoom(boolean b);

  @Override
  void leaveRoom(boolean b, boolean b1);

  @Override
  void initAvService(int versionCode, Application context, InitConfig initConfig,
                     LibraryLoader libLoadCallback, ResultCallback errorCallback);

  @Override
  void setBusinessMode(XmBusinessMode xmBusinessMode);

  /**
   * Registers the provider of mix stream layouts; stopMixStreams below stops mixing.
   */
  @Override
  void setMixLayoutInfoCallback(MixStreamInfoProvider mixStreamInfoProvider);

  @Override
  void stopMixStreams();

  /**
   * stopPlayingFlvStream takes no stream id, unlike startPlayFlvStreamCdnOnly.
   */
  @Override
  boolean startPlayFlvStreamCdnOnly(String s);

  @Override
  boolean stopPlayingFlvStream();

  @Override
  int getCurrentAudioDeviceMode();

  @Override
  void setAudioDeviceMode(int deviceMode);

  @Override
  void uploadLog();

  /**
   * Returns the SDK init status, which callers can check before using the engine.
   */
  @Override
  SDKInitStatus getInitStatus();

  @Override
  void stopLocalPreview();

  /**
   * CDN publish URLs are added and removed per stream id, each reporting through an IntCallback.
   */
  @Override
  void removePublishCdnUrl(String streamId, String cdnUrl, IntCallback cb);

  @Override
  void addPublishCdnUrl(String streamId, String cdnUrl, IntCallback cb);

}
