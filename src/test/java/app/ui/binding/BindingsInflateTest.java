/*
 * Inflates every view-binding class in the app.ui.binding package through reflection. It also
 * checks the error text bind() gives when a view has been removed from a layout. The binding
 * classes are found by listing the directory that holds one known binding's class file. The scan
 * therefore needs classes loaded from a directory; a URL inside a jar cannot be turned into a
 * File. Failures are collected so that one run reports every broken binding, and a lower bound on
 * the number inflated stops the test from passing when the scan finds almost nothing.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.melaleuca.android.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.koin.core.context.GlobalContext;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Every binding with a static inflate(LayoutInflater) finds all of its views in its layout, and a
 * layout lacking a view fails with the binding's own error naming that view's id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BindingsInflateTest {

  /** The app's own application starts Koin, which the custom views' translations come from. */
  @After
  public void tearDown() {
    // startKoin throws when Koin is already started, so each test stops it to let the next
    // application start begin it again.
    GlobalContext.INSTANCE.stopKoin();
  }

  /** An activity's inflater: layouts that host a NavHostFragment need a FragmentActivity. */
  private LayoutInflater inflater() {
    ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
    // The theme is set before create(), so inflated views can resolve the app's theme attributes.
    controller.get().setTheme(R.style.Theme_Evrinex);
    return controller.create().get().getLayoutInflater();
  }

  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    LayoutInflater inflater = inflater();
    // One known class locates the directory; every other binding is expected to sit beside it.
    URL dir = getClass().getClassLoader().getResource("app/ui/binding/AboutBinding.class");
    File[] files = new File(dir.toURI()).getParentFile().listFiles();
    List<String> failures = new ArrayList<>();
    int inflated = 0;
    for (File file : files) {
      String name = file.getName();
      // Skips files that are not class files, and nested or synthetic classes, whose file names
      // contain $.
      if (!name.endsWith(".class") || name.contains("$")) {
        continue;
      }
      // Drops the 6-character ".class" suffix to get the class name.
      Class<?> type = Class.forName("app.ui.binding." + name.substring(0, name.length() - 6));
      if (!ViewBinding.class.isAssignableFrom(type)) {
        continue;
      }
      // inflate(inflater, parent, attach) where the binding has it, else inflate(inflater)
      Method inflate;
      Object[] args;
      try {
        // Prefers the three-argument form, called with a null parent and attach set to false. A
        // binding with neither signature is skipped and not counted.
        inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
        args = new Object[] {inflater, null, false};
      } catch (NoSuchMethodException e) {
        try {
          inflate = type.getMethod("inflate", LayoutInflater.class);
          args = new Object[] {inflater};
        } catch (NoSuchMethodException none) {
          continue;
        }
      }
      // inflate is invoked with a null receiver below, so a method that is not static is skipped.
      if (!Modifier.isStatic(inflate.getModifiers())) {
        continue;
      }
      try {
        ViewBinding binding = (ViewBinding) inflate.invoke(null, args);
        assertNotNull(binding.getRoot());
        inflated++;
      } catch (InvocationTargetException e) {
        Throwable cause = e.getCause();
        // Walks to the innermost cause. The record keeps both the direct cause's message and this
        // root.
        while (cause.getCause() != null) {
          cause = cause.getCause();
        }
        failures.add(type.getSimpleName() + ": " + e.getCause().getMessage() + " <- " + cause);
      }
    }
    assertTrue(String.join("\n", failures), failures.isEmpty());
    // The count must exceed 100, so a scan that finds few classes fails instead of passing with an
    // empty failure list.
    assertTrue("only " + inflated + " bindings inflated", inflated > 100);
  }

  @Test
  public void missingViewIsNamedByTheBinding() {
    View root = inflater().inflate(R.layout.fragment_target_user_picker, null, false);
    View cancel = root.findViewById(R.id.tvCancel);
    ((ViewGroup) cancel.getParent()).removeView(cancel);
    try {
      FragmentTargetUserPickerBinding.bind(root);
      fail("bind accepted a layout without tvCancel");
    } catch (NullPointerException e) {
      // bind() reports the missing view with a NullPointerException whose message holds the full
      // resource name, including its package prefix.
      assertEquals("Missing required view with ID: com.melaleuca.android:id/tvCancel",
          e.getMessage());
    }
  }
}
