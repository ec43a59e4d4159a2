/*
 * Holds one lineup answer: a field, a bench and an optional list of lineup errors, and answers
 * questions about them. The slot lookups all read getField().getSlots(), so they need a non-null
 * field, while getPlayerCount() and isCaptainSet() treat a null field or bench as empty.
 * getFirstFreeSlot, getFirstSlot and getLastSlot all filter through getPositionSlots, which keeps
 * the field's slot order, so "first" and "last" follow that order.
 */
package com.selrano.manager2.api.soccer.model.lineup.feed;

import com.selrano.manager2.api.soccer.model.lineup.Bench;
import com.selrano.manager2.api.soccer.model.lineup.Field;
import com.selrano.manager2.api.soccer.model.lineup.FieldSlot;
import com.selrano.manager2.api.soccer.model.player.Player;
import com.selrano.manager2.api.soccer.model.player.Position;

import java.util.ArrayList;
import java.util.List;

public class LineupDefaultResponse
{
    private Bench        bench  = null;

    private LineupErrorList      errors = null;

    private Field    field  = null;

    /**
     * Leaves field, bench and errors null, so the slot lookups throw until a field is present.
     */
    public LineupDefaultResponse()
    {
    }

    public LineupDefaultResponse(Field field, Bench bench, LineupErrorList errorStatuses)
    {
        this.field = field;
        this.bench = bench;
        this.errors = errorStatuses;
    }

    /**
     * errors stays null here, so getErrors() returns null rather than an empty list.
     */
    public LineupDefaultResponse(Field field, Bench bench)
    {
        this.field = field;
        this.bench = bench;
    }

    /**
     * @return the bench
     */
    public Bench getBench()
    {
        return bench;
    }

    /**
     * Returns the first slot whose player uid matches, ignoring case, or null if none does; empty
     * slots are passed over. Unlike getPlayerCount(), this does not check field for null.
     */
    public FieldSlot getCurrentSlot(Player player)
    {
        FieldSlot foundFieldSlot = null;
        for (FieldSlot fs : getField().getSlots())
        {
            if (fs.getPlayer() != null && fs.getPlayer().getUid().equalsIgnoreCase(player.getUid()))
            {
                foundFieldSlot = fs;
                break;
            }
        }
        return foundFieldSlot;
    }

    /**
     * @return the errors
     */
    public LineupErrorList getErrors()
    {
        return errors;
    }

    /**
     * @return the field
     */
    public Field getField()
    {
        return field;
    }

    /**
     * Returns the first slot of this position whose isUsable() is true, or null when none is or
     * the position has no slots.
     */
    public FieldSlot getFirstFreeSlot(Position pos)
    {
        List<FieldSlot> slots = getPositionSlots(pos);
        FieldSlot foundFieldSlot = null;
        for (FieldSlot fs : slots)
        {
            if (fs.isUsable())
            {
                foundFieldSlot = fs;
                break;
            }
        }
        return foundFieldSlot;
    }

    /**
     * Throws IndexOutOfBoundsException when no slot has this position, since the filtered list is
     * then empty.
     */
    public FieldSlot getFirstSlot(Position pos)
    {
        List<FieldSlot> slots = getPositionSlots(pos);
        return slots.get(0);
    }

    /**
     * With slots A, B and C at this position, index size() - 1 = 2 picks C; an empty list gives
     * index -1 and throws.
     */
    public FieldSlot getLastSlot(Position pos)
    {
        List<FieldSlot> slots = getPositionSlots(pos);
        return slots.get(slots.size() - 1);
    }

    /**
     * Each part counts as zero when it is null, so 11 field players and a null bench give 11.
     */
    public int getPlayerCount()
    {
        int result = 0;
        if (field != null)
        {
            result += field.getPlayers().size();
        }
        if (bench != null)
        {
            result += bench.getPlayers().size();
        }
        return result;
    }

    public List<FieldSlot> getPositionSlots(Position position)
    {
        List<FieldSlot> slots = new ArrayList<FieldSlot>();
        for (FieldSlot fs : getField().getSlots())
        {
            // Uses equals on the slot's position, so every slot must carry a non-null position.
            if (fs.getPosition().equals(position)) slots.add(fs);
        }
        return slots;
    }

    /**
     * Stops at the first slot flagged captain; a null field gives false.
     */
    public boolean isCaptainSet()
    {
        if (field != null)
        {
            for (FieldSlot fs : field.getSlots())
            {
                if (fs.isCaptain())
                {
                    return true;
                }
            }
        }
        return false;
    }
}
