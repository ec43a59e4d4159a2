/*
 * Integer ids that the repositories pass to Resources.getString for the client id, secret key,
 * friendly key and base URL.
 */
package com.selrano.resource;

public final class StringResources
{

    public static final int app_name = 2131230956;

    public static final int selrano_client_id = 2131231012;
    public static final int selrano_friendly_key = 2131231013;
    public static final int selrano_secret_key = 2131231014;
    public static final int selrano_baseurl = 2131231011;

}
