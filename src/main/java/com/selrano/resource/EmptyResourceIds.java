/*
 * Final class with no members, so it declares no resource ids.
 */
package com.selrano.resource;

public final class EmptyResourceIds
{
}
