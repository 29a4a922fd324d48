package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import in.telling.ly.R;

public final class LoginBindingImpl extends LoginBinding  {

  /**
   * There are 13 view slots, numbered 0 to 12. The count must match the 13 passed to mapBindings.
   */
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
          new ViewDataBinding.IncludedLayouts(13);
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Slot 0 includes full_screen_loader_with_alpha as slot 1, which becomes fullScreenLoader.
    sIncludes.setIncludes(0, new String[] {"full_screen_loader_with_alpha"}, new int[] {1}, new int[] {R.layout.full_screen_loader_with_alpha});
    // Maps view ids to slots 2 to 12. The casts in the constructor rely on these slot numbers.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.back_btn, 2);
    sViewsWithIds.put(R.id.user_name_text, 3);
    sViewsWithIds.put(R.id.password_edit_text, 4);
    sViewsWithIds.put(R.id.age_quotes, 5);
    sViewsWithIds.put(R.id.sign_in_button, 6);
    sViewsWithIds.put(R.id.create_new, 7);
    sViewsWithIds.put(R.id.skip, 8);
    sViewsWithIds.put(R.id.failure_container, 9);
    sViewsWithIds.put(R.id.progress, 10);
    sViewsWithIds.put(R.id.error_message, 11);
    sViewsWithIds.put(R.id.retry_button, 12);
  }
  /**
   * Starts with every bit set. The constructor's call to invalidateAll() then narrows it to 0x2.
   */
  public long mDirtyFlags = -1L;
  public final android.widget.FrameLayout mboundView0;

  public LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  /**
   * Each cast must match the view type at that slot. Arguments are positional, so a swapped index
   * compiles but fails at runtime or binds the wrong view.
   */
  private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[9]
        , (LoaderBaseBinding) bindings[1]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
        , (android.widget.ProgressBar) bindings[10]
        , (androidx.appcompat.widget.AppCompatButton) bindings[12]
        , (com.google.android.material.card.MaterialCardView) bindings[6]
        , (android.widget.Button) bindings[8]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
        );
    if (this.fullScreenLoader != null) {
        setContainedBinding(this.fullScreenLoader);
    }
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags the root, so the binding can be looked up from the view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    fullScreenLoader.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (fullScreenLoader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
      synchronized(this) {
          mDirtyFlags = 0;
      }
      executeBindingsOn(fullScreenLoader);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
