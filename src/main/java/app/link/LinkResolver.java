/*
 * Abstract base whose subclasses map a Uri to a y_2 and supply a w2_2.
 */
package app.link;

import android.net.Uri;

import n9.y_2;

import s7.w2_2;

public abstract class LinkResolver {

    public abstract y_2 resolveLink(Uri uri);

    public abstract w2_2 getProvider();
}
