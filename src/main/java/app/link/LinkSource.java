/*
 * Exposes the single Uri an implementing object links to.
 */
package app.link;

import android.net.Uri;

public interface LinkSource {

    Uri getLinkUri();
}
