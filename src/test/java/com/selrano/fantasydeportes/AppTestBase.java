package com.selrano.fantasydeportes;

import com.squareup.picasso.Picasso;

import org.junit.After;

import java.lang.reflect.Field;

/**
 * Robolectric starts FantasyDeportesApplication anew for every test in one process, and Picasso
 * takes its singleton only once per process: each test gives it back afterwards.
 */
public abstract class AppTestBase {

    @After
    public void releasePicassoSingleton() throws Exception {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }
}
