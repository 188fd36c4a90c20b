package im.callback;

/**
 * 标志接口
 */
public interface IMessageMarker {
}
