/*
 * Declares no members; only its type can carry meaning to a subscriber.
 */
package com.selrano.fantasydeportes.events;

public class PlaceholderEvent {
}
