/*
 * Models the bench as a list of seats: getSeats drops every seat whose player is currently on the
 * field, and getPlayers returns the players of the remaining seats in order.
 */
package com.selrano.manager2.api.soccer.model.lineup;

import com.selrano.manager2.api.soccer.model.player.PlayerList;

import java.util.ArrayList;
import java.util.List;

public class Bench {
    private List<BenchSeat> seats;
    public Bench(List<BenchSeat> seats) {this.seats = seats;}

    /**
     * Builds a new PlayerList on each call, so changing the result does not touch the bench.
     */
    public PlayerList getPlayers() {
        PlayerList players = new PlayerList();
        for (BenchSeat seat : getSeats()) {
            players.add(seat.getPlayer());
        }
        return players;
    }
    /**
     * Also allocates a fresh list each call, e.g. three seats with one flagged on the field give
     * two.
     */
    public List<BenchSeat> getSeats() {
        List<BenchSeat> list = new ArrayList<>();
        for (BenchSeat seat: seats) {
            if (!seat.isOnField()) {
                list.add(seat);
            }
        }
        return list;
    }
}
