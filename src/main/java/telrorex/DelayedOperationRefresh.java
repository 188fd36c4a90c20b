/*
 * Delays an operation refresh and then moves it to the main scheduler. When the background
 * scheduler runs it, run passes refreshIfAlive to TaskScheduler.runOnMain. There, the operation
 * types are applied only if the component is non-null and can still update its UI.
 */
package telrorex;

import app.async.TaskScheduler;

import java.util.List;

class DelayedOperationRefresh implements Runnable {
    private final TelroRexComponent<?> component;
    private final List<Integer> operationTypes;

    public DelayedOperationRefresh(TelroRexComponent<?> component, List<Integer> operationTypes) {
        this.component = component;
        this.operationTypes = operationTypes;
    }

    /**
     * The canUpdateUi check stops a refresh from reaching a component whose view has gone while
     * this task was waiting.
     */
    private void refreshIfAlive() {
        if (component != null && component.canUpdateUi()) component.showOperations(operationTypes);
    }

    @Override
    public void run() {
        TaskScheduler.runOnMain(this::refreshIfAlive);
    }
}
