package app.livechat.model

/**
 * The extended content that a chat tag's [LiveChatTagExtendModel] may carry; the tag builders in
 * the tree set none.
 */
interface Callback
