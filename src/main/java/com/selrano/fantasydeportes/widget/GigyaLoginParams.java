package com.selrano.fantasydeportes.widget;

/**
 * Input for GigyaLoginTask. That task reads only username, password and socialToken.
 */
class GigyaLoginParams {

  String username;
  String password;
  String socialToken;
  final SocialLogin login;

  GigyaLoginParams(SocialLogin login) {
    this.login = login;
  }
}
