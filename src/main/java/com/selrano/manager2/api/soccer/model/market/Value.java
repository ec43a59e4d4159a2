package com.selrano.manager2.api.soccer.model.market;

/**
 * A price range for the offerings query, sent as {"min":..,"max":..}.
 */
public class Value
{
    private int min;

    private int max;

    public Value(int min, int max)
    {
        this.min = min;
        this.max = max;
    }

    public int getMin()
    {
        return min;
    }

    public int getMax()
    {
        return max;
    }
}
