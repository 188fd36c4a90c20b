package app.text

/**
 * A span that carries a tag: its position in the message and the text that names it (the key
 * that findSpanByKey matches).
 */
interface TagHolder {
    var index: Int?
    var text: String?
}
