/*
 * Field positions as bit flags, one bit each for goalkeeper, defender, midfielder and attacker,
 * with ANY as the union 15. Each constant also carries the short code used as its Gson name and
 * toString.
 */
package com.selrano.manager2.api.soccer.model.player;

import com.google.gson.annotations.SerializedName;

public enum Position {

    @SerializedName("gk")
    GOALKEEPER(0x0001, "gk"),
    @SerializedName("def")
    DEFENDER(0x0002, "def"),
    @SerializedName("mid")
    MIDFIELDER(0x0004, "mid"),
    @SerializedName("att")
    ATTACKER(0x0008, "att"),
    @SerializedName("all")
    ANY(GOALKEEPER.getBit() | DEFENDER.getBit() | MIDFIELDER.getBit() | ATTACKER.getBit(), "all");

    private int mask;
    private String val;

    Position( int mask, String val ) {
        this.mask = mask;
        this.val = val;
    }

    public static Position getPosition( String val ) {
        for (Position e : Position.values()) {
            if (e.toString().equals(val)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Masks outside 1..15 give an empty list, and 15 gives [ANY] alone. Otherwise each constant
     * whose bits all lie in the mask is added: 6 yields [DEFENDER, MIDFIELDER].
     */
    public static Positions getPosition( int mask ) {
        Positions positions = new Positions();
        if (mask >= GOALKEEPER.getBit() && mask <= ANY.getBit()) {
            if ((mask & ANY.getBit()) == ANY.getBit()) {
                positions.add(ANY);
            } else {
                for (Position position : Position.values()) {
                    if (position.is(mask)) {
                        positions.add(position);
                    }
                }
            }
        }
        return positions;
    }

    /**
     * Checked case by case, this is true for the four single-bit constants, since each gives a
     * one-element list, and false only for ANY.
     */
    public static boolean isPure( Position position ) {
        if (position.equals(ANY)) {
            return false;
        }
        Positions positions = getPosition(position.getBit());
        return positions.size() != 0 && positions.size() <= 1;
    }

    public int getBit() {
        return mask;
    }

    /**
     * True when every bit of this constant is set in the mask: DEFENDER.is(6) is true, while
     * ANY.is(6) is false.
     */
    public boolean is( int mask ) {
        return (this.mask & mask) == this.mask;
    }

    public boolean is( Position position ) {
        return is(position.getBit());
    }

    @Override public String toString() {
        return val;
    }

}
