/*
 * Callbacks a confirm dialog uses to configure itself and report user actions.
 */
package vellerio

interface SimpleConfirmListener {
    fun onDestroy()

    fun configure(params: SimpleConfirmParams)

    fun onCancel()

    fun onConfirm()
}
