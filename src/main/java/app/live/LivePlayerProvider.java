/*
 * Hands out one shared PlayerProvider whose getPlayer builds a single LiveStreamPlayer on first
 * use and returns that same player afterwards.
 */
package app.live;

import app.cylenia.CyleNiaService;
import app.liveplayer.PlayerProvider;

/**
 * LivePlayer 的提 供者，采用 单利模式实现
 */
public class LivePlayerProvider extends PlayerProvider {

  /**
   * The holder class loads only on the first getInstance call, so the provider is created lazily
   * and exactly once.
   */
  private static class SingletonHolder {
    private static final PlayerProvider instance = new LivePlayerProvider();

    static PlayerProvider get() {
      return instance;
    }
  }

  private LiveStreamPlayer player;

  /**
   * LivePlayer 的提供者，通过单利模式，在SingletonHolder中持有。
   *
   * @return LivePlayerProvider 实例
   */
  public static PlayerProvider getInstance() {
    return SingletonHolder.get();
  }

  /**
   * 获取 LivePlayer
   *
   * @return LivePlayer
   */
  @Override
  public CyleNiaService getPlayer() {
    if (player == null) {
      player = new LiveStreamPlayer();
    }
    return player;
  }
}
