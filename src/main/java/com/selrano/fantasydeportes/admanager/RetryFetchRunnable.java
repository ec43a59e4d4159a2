/*
 * Posted after a failed fetch. Starts a new ConfigFetchTask, because an AsyncTask instance can
 * execute only once.
 */
package com.selrano.fantasydeportes.admanager;

class RetryFetchRunnable implements Runnable {
    final ConfigFetchTask task;

    RetryFetchRunnable(ConfigFetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.config.fetchTask = new ConfigFetchTask(task.config);
        task.config.fetchTask.execute();
    }
}
