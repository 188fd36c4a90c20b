package app.list.state

/**
 * Base of the footer creators that build their row views themselves (see ListFooterViewCreator).
 */
abstract class BaseFooterViewCreator : ListFooterCreator
