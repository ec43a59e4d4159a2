/*
 * A list of lineup errors with helpers that report whether any held error matches a bit mask or a
 * given error.
 */
package com.selrano.manager2.api.soccer.model.lineup.feed;

import java.util.ArrayList;

public class LineupErrorList extends ArrayList<LineupError>
{
    public static LineupError getError(String s)
    {
        return LineupError.getError(s);
    }

    /**
     * True when some element's bit lies in mask, so mask 6 matches a list holding
     * NOT_ENOUGH_ON_FIELD or MISSING_PLAYERS; an empty list gives false.
     */
    public boolean has(int mask)
    {
        boolean result = false;
        for (LineupError e : this)
        {
            if (e.is(mask))
            {
                result = true;
                break;
            }
        }
        return result;
    }

    public boolean has(LineupError lineupError)
    {
        boolean result = false;
        for (LineupError e : this)
        {
            if (e.is(lineupError))
            {
                result = true;
                break;
            }
        }
        return result;
    }
}
