package com.cl.test.databinding;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Every layout behind a binding class inflates through that class's inflate(LayoutInflater), as
 * the screens' base classes and dialogs do, and every view field the class offers is bound to a
 * view of its type: the 23 data-binding layouts (through the mapper and their root tags) and the
 * view bindings, whose ids must all be in their layouts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    private static final Class<?>[] BINDINGS = {
            ActivityCustomScannerLayoutBinding.class, ActivityFileSelectBinding.class,
            ActivityGuideBinding.class, ActivityInstallApkBinding.class, ActivityMainBinding.class,
            ActivityOnekeySendBinding.class, ActivityQrCodeBinding.class,
            ActivityReceiveFileBinding.class, ActivitySplashBinding.class,
            ActivityUnregisterBinding.class, ActivityVipRechargeBinding.class,
            ActivityWebBinding.class, ActivityWxLoginBinding.class, FragmentGuideBinding.class,
            FragmentHomeBinding.class, FragmentHomeApkLayoutBinding.class,
            FragmentHomeAudioLayoutBinding.class, FragmentHomeContactsLayoutBinding.class,
            FragmentHomeDocLayoutBinding.class, FragmentHomeFileBinding.class,
            FragmentHomeImageLayoutBinding.class, FragmentHomeVideoLayoutBinding.class,
            FragmentMineBinding.class,
            DialogPermissionExplainBinding.class, DialogUpdateBinding.class,
            DialogUpdateProgressBinding.class, DialogVipOrderPayBinding.class,
            DialogVipRetainBinding.class, DialogZhuxiaoTipBinding.class,
            FileSendProgressbarBinding.class, ItemDocLayoutBinding.class,
            ItemFolderListLayoutBinding.class, ItemImageLayoutBinding.class,
            ItemRechargeLayoutBinding.class, ItemVideoLayoutBinding.class,
    };

    @Test
    public void everyBindingInflatesWithAllItsViews() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), com.shxs.bjkc.R.style.AppTheme));
        for (Class<?> type : BINDINGS) {
            Object binding = type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            // null when the mapper does not know the layout; a view of the wrong type has already
            // failed the binding's cast
            assertNotNull(type.getSimpleName(), binding);
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers)) {
                    continue;
                }
                assertNotNull(type.getSimpleName() + "." + field.getName(), field.get(binding));
            }
        }
    }
}
