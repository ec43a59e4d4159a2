package com.selrano.fantasydeportes.events;

/**
 * The list page's bar was tapped. As a PlaceholderEvent it toggles the team pages the same way
 * the pitch's bar does.
 */
public class TeamBarClickEvent extends PlaceholderEvent {
}
