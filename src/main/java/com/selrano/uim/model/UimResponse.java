/*
 * Pairs a parsed UIM status with its result, and isSuccess is the check callers use. The result
 * starts non-null, so error lookups need no null test.
 */
package com.selrano.uim.model;

/**
 * A UIM answer: its status and, for sign-in calls, the user's result.
 */
public class UimResponse {

    private Status status;

    /**
     * Never null, so a failed call without a result element still has an empty error map.
     */
    private Result result = new Result();

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * True when the status element says "success", in any case.
     */
    public boolean isSuccess() {
        // A missing status element yields false rather than a NullPointerException.
        return status != null && "success".equalsIgnoreCase(status.getStatus());
    }
}
