package app.fragmentflag;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J24: the flag answers from the app's own component, which binds no value (the default, enabled). */
@RunWith(RobolectricTestRunner.class)
public class FragmentContextFlagTest {
    @Test
    public void flagIsReadFromTheAppComponent() {
        assertTrue(FragmentContextFlag.isEnabled(RuntimeEnvironment.getApplication()));
    }
}
