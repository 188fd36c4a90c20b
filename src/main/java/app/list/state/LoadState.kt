package app.list.state

/** 加载状态 */
enum class LoadState {
  /** 加载完成 */
  Complete,

  /** 正在加载 */
  Loading,

  /** 加载失败 */
  Fail,

  /** 最后一页, 已无更多 */
  End,
}
