/*
 * Callback pair that GigyaLoginTask calls once to report login success or failure.
 */
package com.selrano.fantasydeportes.widget;

public interface SocialLoginListener {

  void onSuccess();

  void onFailure();
}
