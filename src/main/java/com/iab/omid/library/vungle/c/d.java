package com.iab.omid.library.vungle.c;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** Utility class with helper methods for traversing and extracting information from a View. */
public class d implements a {
  /**
   * Reused on every call to avoid allocating. getLocationOnScreen overwrites both entries each
   * time.
   */
  private final int[] location = new int[2];

  /**
   * Returns the on-screen position and size of a View as a JSONObject.
   *
   * @param view View to get information from.
   * @return JSONObject containing details about the View.
   */
    @Override
  public JSONObject a(View view) {
    // A null view yields a zero rectangle instead of failing, so callers always get a JSONObject.
    if (view == null) return com.iab.omid.library.vungle.d.b.b(0, 0, 0, 0);

    int width = view.getWidth();
    int height = view.getHeight();

    view.getLocationOnScreen(location);

    return com.iab.omid.library.vungle.d.b.b(location[0], location[1], width, height);
  }

  /**
   * Walks the children of a View with the given visitor, if the View is a ViewGroup.
   *
   * @param v View to examine.
   * @param info Object passed on to the visitor.
   * @param visitor Visitor called for each child View.
   * @param isParentHidden When set and on API 21+, the children are walked in z order.
   */
    @Override
  public void a(
      View v, JSONObject info, a.Visitor visitor, boolean isParentHidden) {
    if (!(v instanceof ViewGroup)) return;
    ViewGroup vg = (ViewGroup) v;

    // View.getZ() exists only from API 21. On older devices the index order is used even when
    // isParentHidden is set.
    if (isParentHidden && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) c(vg, info, visitor);
    else b(vg, info, visitor);
  }

  /** Walks ViewGroup v in index order and processes all it's children using the given visitor */
  private void b(ViewGroup viewGroup, JSONObject info, a.Visitor visitor) {
    for (int i = 0; i < viewGroup.getChildCount(); i++)
      visitor.a(viewGroup.getChildAt(i), this, info);
  }

  /**
   * Walks ViewGroup v and processes all it's children using the given visitor. Traversal order is
   * based on the child views `z` index in ascending order.
   */
  private void c(ViewGroup viewGroup, JSONObject info, a.Visitor visitor) {
    // Create a map of <z, List<Views>>
    Map<Float, ArrayList<View>> zMap = new HashMap<>();
    for (int i = 0; i < viewGroup.getChildCount(); i++) {
      View child = viewGroup.getChildAt(i);

      // Children sharing a z value keep their index order within a list. For example, z values [2,
      // 0, 2] are visited as indexes 1, 0, 2.
      ArrayList<View> zSet = zMap.get(child.getZ());
      if (zSet == null) {
        zSet = new ArrayList<>();
        zMap.put(child.getZ(), zSet);
      }
      zSet.add(child);
    }

    // Order z values
    ArrayList<Float> zSet = new ArrayList<>(zMap.keySet());
    // Float ordering places -0.0 before 0.0 and NaN last. HashMap also treats -0.0 and 0.0 as
    // separate keys.
    Collections.sort(zSet);

    // Walk over child views in z ascending order.
    for (float z : zSet) {
      // Process each child view.
      for (View child : zMap.get(z)) visitor.a(child, this, info);
    }
  }
}
