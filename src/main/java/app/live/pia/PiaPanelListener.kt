package app.live.pia

/**
 * The type under which PiaPanelPresenter keeps the pia control panel's event handler
 * (PiaPanelEventHandler, whose open callbacks subclasses override).
 */
interface PiaPanelListener
