/*
 * Declares an empty package-private class with no members.
 */
package com.selrano.fantasydeportes.view;

class EmptyHolder {
}
