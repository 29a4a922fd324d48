/*
 * Binds a web page layout with a LinearLayout root. mapBindings fills five slots: the root at 0,
 * then the toolbar, close button, display name and web view at 1 to 4. The constructor passes the
 * close button as icon, the display name as titleText and the web view to WebViewBaseBinding.
 * Rebinding then only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import in.telling.ly.R;

public final class WebViewBinding extends WebViewBaseBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;

    public WebViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[2], (TextView) bindings[3], (WebView) bindings[4]);
        // The cast still checks the type, so construction fails here if the view with the toolbar
        // id is not a MaterialToolbar.
        MaterialToolbar toolbar = (MaterialToolbar) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.close_btn, 2);
        viewIds.put(R.id.display_name, 3);
        viewIds.put(R.id.web_view, 4);
    }

    /**
     * Any variable id is refused with false, since the layout defines none.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
