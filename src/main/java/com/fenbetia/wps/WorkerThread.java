/*
 * Runs the task as its Runnable; abort first asks the task to stop, then interrupts any blocking
 * wait.
 */
package com.fenbetia.wps;

/**
 * Runs one abortable task.
 */
final class WorkerThread extends Thread {
    private final AbortableTask task;

    WorkerThread(AbortableTask task) {
        super(task);
        this.task = task;
    }

    void abort() {
        task.abort();
        interrupt();
    }
}
