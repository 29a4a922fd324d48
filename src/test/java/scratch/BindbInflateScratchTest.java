package scratch;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import org.robolectric.RuntimeEnvironment;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindbInflateScratchTest {
    @Test
    public void inflateAll() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        c.setTheme(c.getApplicationInfo().theme != 0 ? c.getApplicationInfo().theme : in.telling.ly.R.style.AppTheme);
        StringBuilder sb = new StringBuilder();
        int ok = 0, n = 0;
        for (Field f : in.telling.ly.R.layout.class.getFields()) {
            String name = f.getName();
            if (name.startsWith("abc_") || name.startsWith("design_") || name.startsWith("mtrl_") || name.startsWith("material_")
                    || name.startsWith("notification_") && !name.equals("notification_custom_fetch_data_layout") || name.startsWith("select_dialog") || name.startsWith("support_simple") || name.startsWith("custom_dialog") || name.startsWith("test_")) continue;
            n++;
            try {
                LayoutInflater.from(c).inflate(f.getInt(null), new FrameLayout(c), false);
                ok++;
            } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null) r = r.getCause();
                sb.append(name).append(": ").append(r).append('\n');
            }
        }
        System.out.println("INFLATED " + ok + "/" + n + "\n" + sb);
    }
}
