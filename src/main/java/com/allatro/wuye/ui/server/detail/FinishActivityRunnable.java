/*
 * Closes the given ServerDetailActivity when run, so a delayed post can end the screen after
 * payment.
 */
package com.allatro.wuye.ui.server.detail;

class FinishActivityRunnable implements Runnable {
    final ServerDetailActivity activity;

    FinishActivityRunnable(ServerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
