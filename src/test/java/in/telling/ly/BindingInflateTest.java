/*
 * Checks that each layout in the generated data-binding mapper's layoutIdLookup table inflates,
 * under AppTheme, into the same binding class that the mapper names for a plain inflation of that
 * layout, that the binding is attached to its root, and that its views are present. Problems are
 * gathered into one list instead of stopping at the first layout. checkViews adds to that same
 * list, walking each binding's id tables and public view fields and recursing into nested
 * bindings. The one assertion at the end reports the layout count and every failure together.
 */
package in.telling.ly;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every layout the app's mapper knows inflates through DataBindingUtil into its binding, with all bound views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {

  @Test
  public void everyMappedLayoutInflatesIntoItsBindingWithItsViews() throws Exception {
    // Layouts are inflated under the app theme so that the theme attributes they use can resolve.
    ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    LayoutInflater inflater = LayoutInflater.from(context);
    DataBinderMapperImpl mapper = new DataBinderMapperImpl();
    // Only the keys of this table are read, and each key is used as a layout resource id.
    SparseIntArray layouts = DataBinderMapperImpl.layoutIdLookup;
    List<String> failures = new ArrayList<>();
    for (int i = 0; i < layouts.size(); i++) {
      int layoutId = layouts.keyAt(i);
      String name = context.getResources().getResourceEntryName(layoutId);
      try {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(context), false);
        // A second, plain inflation of the same layout is handed straight to getDataBinder to
        // learn which binding class the mapper names. The two classes can then be compared.
        View plain = inflater.inflate(layoutId, new FrameLayout(context), false);
        Class<?> mapped = mapper.getDataBinder(null, plain, layoutId).getClass();
        // A null binding or a wrong class skips the root and view checks for this layout, because
        // they expect the matching binding.
        if (binding == null || binding.getClass() != mapped) {
          failures.add(name + ": got " + (binding == null ? null : binding.getClass()) + ", mapper names " + mapped);
          continue;
        }
        if (DataBindingUtil.getBinding(binding.getRoot()) != binding) {
          failures.add(name + ": root does not carry its binding");
        }
        checkViews(name, binding, failures);
      } catch (RuntimeException | LinkageError e) {
        failures.add(name + ": " + e);
      }
    }
    assertTrue(layouts.size() + " layouts, failures:\n" + String.join("\n", failures), failures.isEmpty());
  }

  /** Each id the binding maps is in its layout, and each view or nested binding field is set. */
  private static void checkViews(String name, ViewDataBinding binding, List<String> failures) throws IllegalAccessException {
    for (Field f : binding.getClass().getDeclaredFields()) {
      // Static SparseIntArray fields of the binding class are read. Each key in them is treated as
      // a view id that must be found under the binding's root.
      if (Modifier.isStatic(f.getModifiers()) && f.getType() == SparseIntArray.class) {
        f.setAccessible(true);
        SparseIntArray ids = (SparseIntArray) f.get(null);
        for (int j = 0; ids != null && j < ids.size(); j++) {
          if (binding.getRoot().findViewById(ids.keyAt(j)) == null) {
            failures.add(name + ": no view with id " + binding.getRoot().getResources().getResourceEntryName(ids.keyAt(j)));
          }
        }
      }
    }
    // Walks from the concrete binding class up to, but not including, ViewDataBinding, so public
    // fields declared in intermediate binding classes are checked as well.
    for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
      for (Field f : c.getDeclaredFields()) {
        if (Modifier.isStatic(f.getModifiers()) || !Modifier.isPublic(f.getModifiers())) {
          continue;
        }
        Object value = f.get(binding);
        if ((View.class.isAssignableFrom(f.getType()) || ViewDataBinding.class.isAssignableFrom(f.getType())) && value == null) {
          failures.add(name + ": " + c.getSimpleName() + "." + f.getName() + " is null");
        } else if (value instanceof ViewDataBinding) {
          checkViews(name + "/" + f.getName(), (ViewDataBinding) value, failures);
        }
      }
    }
  }
}
