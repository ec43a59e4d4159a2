/*
 * Declares an empty final class with no fields or methods.
 */
package com.selrano.manager2.api;

public final class ApiHelper {


}
