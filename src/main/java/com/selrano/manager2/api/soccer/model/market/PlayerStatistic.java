package com.selrano.manager2.api.soccer.model.market;

/**
 * Every -1 default is overwritten by the only constructor, so -1 appears only if it is passed in.
 */
public class PlayerStatistic
{
    /**
     * Average points
     */
    int averagePoints = -1;

    /**
     * The player's best value rank
     */
    int bestValueRank = -1;

    /**
     * Form number
     */
    int form = -1;

    /**
     * Last match points
     */
    int lastMatchPoints = -1;

    /**
     * The popularity amount
     */
    int popularity = -1;

    /**
     * The “points” amount
     */
    int totalPoints = -1;

    /**
     * The argument order (total, average, rank, form, popularity, last match) differs from the
     * field order. All six are ints, so a swap still compiles.
     */
    public PlayerStatistic(int totalPoints, int averagePoints, int bestValueRank, int form,
            int popularity, int lastMatchPoints)
    {
        this.totalPoints = totalPoints;
        this.averagePoints = averagePoints;
        this.bestValueRank = bestValueRank;
        this.form = form;
        this.popularity = popularity;
        this.lastMatchPoints = lastMatchPoints;
    }

    /**
     * @return the averagePoints
     */
    public int getAveragePoints()
    {
        return averagePoints;
    }

    /**
     * @return the bestValueRank
     */
    public int getBestValueRank()
    {
        return bestValueRank;
    }

    /**
     * @return the form
     */
    public int getForm()
    {
        return form;
    }

    /**
     * @return the lastMatchPoints
     */
    public int getLastMatchPoints()
    {
        return lastMatchPoints;
    }

    /**
     * @return the popularity
     */
    public int getPopularity()
    {
        return popularity;
    }

    /**
     * @return the totalPoints
     */
    public int getTotalPoints()
    {
        return totalPoints;
    }
}
