/*
 * Given the failure count after a failed config fetch; true schedules another attempt.
 */
package com.selrano.fantasydeportes.admanager;

public interface RetryPolicy {
    boolean shouldRetry(int count);
}
