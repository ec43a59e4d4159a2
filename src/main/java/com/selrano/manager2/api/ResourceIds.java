/*
 * Groups named int constants in a final class; nothing computes them, so any change to a value has
 * to be made here by hand.
 */
package com.selrano.manager2.api;

public final class ResourceIds {

  public static final int app_name = 2131230956;
  public static final int neopoly_client_id = 2131230982;
  public static final int neopoly_server = 2131230983;
  public static final int neopoly_server_uat = 2131230984;
  public static final int uim_secret_key = 2131231008;
  public static final int uim_server = 2131231009;
  public static final int uim_server_uat = 2131231010;


}
