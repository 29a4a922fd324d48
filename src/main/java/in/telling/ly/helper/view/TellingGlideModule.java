/*
 * Override of b, called with a Context, Glide and Registry, that passes registry.a the j_2 class,
 * InputStream.class and a new v5.a_2.a_3.
 */
package in.telling.ly.helper.view;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import g3.a_2;

import java.io.InputStream;

import nd.j_2;

public final class TellingGlideModule extends a_2 {

    @Override
    public final void b(Context context, Glide glide, Registry registry) {
        registry.a(j_2.class, InputStream.class, new v5.a_2.a_3());
    }
}
