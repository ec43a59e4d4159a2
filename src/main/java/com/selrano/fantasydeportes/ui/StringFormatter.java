/*
 * Builds display strings for players, prices and versions, reading localized labels from the
 * resources of the context held by a singleton. initialize must run before getInstance, which
 * throws otherwise; later initialize calls keep the first context. compareVersions and join are
 * static and need no instance; positionNames combines positionName with join, describePlayer
 * builds on positionNames, and formatTransferValue on formatValue.
 */
package com.selrano.fantasydeportes.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.selrano.fantasydeportes.R;
import com.selrano.manager2.api.soccer.model.player.Player;
import com.selrano.manager2.api.soccer.model.player.Position;
import com.selrano.manager2.api.soccer.model.player.Positions;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class StringFormatter
{
    /**
     * US symbols keep the decimal separator a '.' whatever the device locale.
     */
    private static final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);

    private Context context;

    private static StringFormatter instance;

    private StringFormatter(Context context)
    {
        this.context = context;
    }

	/**
	 * Compares two dotted version strings to determine which one is more recent.
	 *
	 *
	 * @param v1
	 * @param v2
	 *
	 * @return a positive number if v1 is more recent, a negative number if v2 is, 0 if equal
	 */
	public static int compareVersions(String v1, String v2)
	{
		int result = 0;
		// Null or empty versions count as "0", so compareVersions(null, "0") returns 0.
		if (TextUtils.isEmpty(v1)) v1 = "0";
		if (TextUtils.isEmpty(v2)) v2 = "0";

		if (!v1.equalsIgnoreCase(v2))
		{
			int dotIndex1 = v1.indexOf('.');
			int dotIndex2 = v2.indexOf('.');
			String leftVer = (dotIndex1 == -1) ? v1 : v1.substring(0, dotIndex1);
			String rightVer = (dotIndex2 == -1) ? v2 : v2.substring(0, dotIndex2);
			// Compares the leading numeric parts; a non-numeric part throws NumberFormatException,
			// and the result is the numeric difference, not just its sign.
			result = Integer.parseInt(leftVer) - Integer.parseInt(rightVer);
			if (result == 0)
			{
				// A missing remainder counts as "0": "1.10" vs "1.9" gives 0, then recurses on
				// "10" vs "9" for 1, while "2" vs "2.0" recurses on "0" vs "0" for 0.
				result = compareVersions((dotIndex1 == -1) ? "0" : v1.substring(dotIndex1 + 1), (dotIndex2 == -1) ? "0" : v2.substring(dotIndex2 + 1));
			}
		}
		return result;
	}

    public static StringFormatter getInstance()
    {
        if (instance == null)
        {
            throw new IllegalStateException("StringUtil not properly initialized");
        }

        return instance;
    }

    public static String join(String delimiter, Collection list)
    {
        StringBuilder sb = new StringBuilder();
        for (Object val : list)
        {
            // The delimiter is added only once something is written, so join(",", [null, "a"])
            // gives "a" but join(",", ["a", "", "b"]) gives "a,,b".
            if (sb.length() > 0 && delimiter != null)
            {
                sb.append(delimiter);
            }

            if (val != null) sb.append(val.toString());
        }

        return sb.toString();
    }

    public static void initialize(Context context)
    {
        if (instance == null) instance = new StringFormatter(context);
    }

    // format ex. price/1,000,000
    public String formatValue(double value)
    {
        DecimalFormat format = new DecimalFormat("0.0", symbols);
        // Shows millions with one decimal, for example 2500000 becomes "2.5".
        return format.format(value / 1000000);
    }

    public String describePlayer(Player player)
    {
        return player.getTeam().getTeamCode() + " - " + positionNames(player.getPositions());
    }

    public String positionName(Position position)
    {
        String name = null;

        // A null position stands for the bench.
        if (position == null)
        {
            name = context.getString(R.string.position_bench);
        }
        else
        {
            // Any position not listed below leaves name null.
            switch (position)
            {
                case DEFENDER:
                    name = context.getString(R.string.position_defender);
                    break;

                case MIDFIELDER:
                    name = context.getString(R.string.position_midfielder);
                    break;

                case ATTACKER:
                    name = context.getString(R.string.position_forward);
                    break;

                case GOALKEEPER:
                    name = context.getString(R.string.position_goalkeeper);
                    break;
            }
        }

        return name;
    }

    public String positionNames(Positions positions)
    {
        String str = "";
        // Null or empty positions give an empty string.
        if (positions != null && positions.size() != 0)
        {
            List<String> strs = new ArrayList<>();
            for (Position p : positions)
            {
                strs.add(positionName(p));
            }
            str = join(",", strs);
        }

        return str;
    }

    public String nextOpponentLabel(Player p)
    {
        String str = "";

        if (p.getNextOpponent() != null)
        {
            str = p.getNextOpponent().getTeamCode();
            // determine if this is an away or home game
            String nextVenue = p.getNextOpponent().getMatchVenue();
            if ("home".equalsIgnoreCase(nextVenue))
            {
                // Appends the uppercased first letter of the localized home label, so a team code
                // "ABC" with a label starting "h" becomes "ABC (H)".
                str += " (" + context.getString(R.string.match_home).substring(0, 1).toUpperCase() + ")";
            }
            else if ("away".equalsIgnoreCase(nextVenue))
            {
                str += " (" + context.getString(R.string.match_away).substring(0, 1).toUpperCase() + ")";
            }
            else
            {
                // An unrecognized venue leaves just the team code and logs a warning.
                Log.w("StringUtil", "Unknown location for next opponent: " + nextVenue);
            }
        }

        return str;
    }

    public String positionShortName(Position position)
    {
        String name = null;

        // Unlike positionName there is no null check, so position must not be null.
        switch (position)
        {
            case DEFENDER:
                name = context.getString(R.string.position_defender_short);
                break;

            case MIDFIELDER:
                name = context.getString(R.string.position_midfielder_short);
                break;

            case ATTACKER:
                name = context.getString(R.string.position_forward_short);
                break;

            case GOALKEEPER:
                name = context.getString(R.string.position_goalkeeper_short);
                break;
        }
        return name;
    }

    public String formatTransferValue(Player player)
    {
        return formatValue(player.getTransferValue());
    }

}
