/*
 * Issues a plain GET to a full URL given by the caller. It skips the base URL, payload wrapping
 * and Authorization header, yet still maps HTTP 401 to UnauthorizedException through execute.
 */
package com.selrano.manager2.api.soccer.repository;

import android.content.Context;

import com.squareup.okhttp.Request;

import java.io.IOException;

/**
 * Repository that fetches the body of an arbitrary URL.
 */
public class RawRepository extends BaseRepository {

    public RawRepository(Context context) {
        super(context);
    }

    public String get(String url) throws UnauthorizedException, IOException {
        Request request = new Request.Builder().url(url).build();
        return execute(request);
    }
}
