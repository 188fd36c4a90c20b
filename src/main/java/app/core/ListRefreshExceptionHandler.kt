/*
 * Installs global exception hooks on two pull-to-refresh list view classes. Each hook logs the
 * throwable through ErrorLogger and returns true only outside debug mode. uninstall() passes null
 * to both hooks to remove them.
 */
package app.core

import app.config3.SchemeConfig
import logging.ErrorLogger

import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.obratec.ting.android.framework.view.refreshload.PullToRefreshNestedListView

object ListRefreshExceptionHandler {

    @JvmStatic
    fun install() {
        PullToRefreshListView.setListViewCatchException { throwable ->
            handleListCatchException(throwable)
        }
        PullToRefreshNestedListView.setListViewCatchException { throwable ->
            handleNestedListCatchException(throwable)
        }
    }

    @JvmStatic
    fun uninstall() {
        // Both hooks are cleared together, and calling install() again puts them back.
        PullToRefreshListView.setListViewCatchException(null)
        PullToRefreshNestedListView.setListViewCatchException(null)
    }

    // 非调试环境下吞掉异常
    private fun handleListCatchException(e: Throwable): Boolean {
        ErrorLogger.logError(
            "ListRefreshCatchException",
            "ListRefreshCatchException",
            e
        )
        return !SchemeConfig.debugMode
    }

    private fun handleNestedListCatchException(e: Throwable): Boolean {
        ErrorLogger.logError(
            "ListRefreshCatchException",
            "ListRefreshCatchException",
            e
        )
        // Same logging and result as the plain list handler, so both list types behave alike.
        return !SchemeConfig.debugMode
    }
}
