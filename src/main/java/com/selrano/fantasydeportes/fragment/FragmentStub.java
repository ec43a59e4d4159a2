/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.selrano.fantasydeportes.fragment;

class FragmentStub {
}
