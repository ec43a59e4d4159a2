package com.selrano.manager2.api.soccer.repository;

/**
 * Thrown when the server answers a request with HTTP 401.
 */
public class UnauthorizedException extends Exception {
}
