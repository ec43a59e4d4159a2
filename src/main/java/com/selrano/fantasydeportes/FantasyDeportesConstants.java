/*
 * Final class with no members, so it declares no constants.
 */
package com.selrano.fantasydeportes;

public final class FantasyDeportesConstants {
}
