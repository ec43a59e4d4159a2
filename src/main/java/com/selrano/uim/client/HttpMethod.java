/*
 * Selects whether a signed query is sent in the URL or in a form body.
 */
package com.selrano.uim.client;

enum HttpMethod {GET, POST}
