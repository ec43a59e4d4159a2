/*
 * Holds an agent's budget, remaining transfer count and two flags, all set once by the constructor
 * and read through getters, since no method changes them afterwards.
 */
package com.selrano.manager2.api.soccer.model;

public class Agent {
    /**
     * A long, so budgets beyond the int range are held without overflow.
     */
    private long budget;
    private int transfersLeft;
    private boolean firstTransaction, pending;

    public Agent(long budget, int transfersLeft, boolean firstTransaction,
                 boolean pending) {
        this.budget = budget;
        this.transfersLeft = transfersLeft;
        this.firstTransaction = firstTransaction;
        this.pending = pending;
    }

    public long getBudget() {
        return budget;
    }

    public int getTransfersLeft() {
        return transfersLeft;
    }

    public boolean hasPending() {
        return pending;
    }

    public boolean isFirstTransaction() {
        return firstTransaction;
    }
}
