package com.selrano.fantasydeportes.widget;

/**
 * Input for GigyaLoginTask. That task reads only uid, uidSignature and signatureTimestamp.
 */
class GigyaLoginParams {

  String uid;
  String uidSignature;
  String signatureTimestamp;
  final SocialLogin login;

  GigyaLoginParams(SocialLogin login) {
    this.login = login;
  }
}
