/*
 * Checks a view's rectangle as JSON and the order in which a visitor sees children. One test
 * expects all-zero fields for null, and screen location plus size for a laid-out 100 by 50 view.
 * The other records the index of each child the visitor sees, with the last argument false and
 * then true.
 */
package com.iab.omid.library.vungle.c;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class dTest {

    private final d processor = new d();

    @Test
    public void viewRectangleAsJson() throws Exception {
        JSONObject none = processor.a(null);
        assertEquals(0, none.getInt("x") + none.getInt("y") + none.getInt("width") + none.getInt("height"));

        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        // The padding shifts the child away from the origin, so x and y are compared with
        // getLocationOnScreen instead of fixed numbers.
        root.setPadding(10, 20, 0, 0);
        View view = new View(activity);
        root.addView(view, new FrameLayout.LayoutParams(100, 50));
        activity.setContentView(root);
        // Idling the main looper lets the layout pass run, so the view has its size and position.
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject rect = processor.a(view);
        int[] onScreen = new int[2];
        view.getLocationOnScreen(onScreen);
        assertEquals(onScreen[0], rect.getInt("x"));
        assertEquals(onScreen[1], rect.getInt("y"));
        assertEquals(100, rect.getInt("width"));
        assertEquals(50, rect.getInt("height"));
    }

    @Test
    public void childrenInIndexOrderOrInZOrderWhenTheParentIsHidden() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The Z values are 2, 0, 2. Index order is 0, 1, 2; Z order with ties kept in index order
        // is 1 (Z 0), then 0 and 2 (Z 2), which matches the second expected list.
        float[] zs = {2, 0, 2};
        for (float z : zs) {
            View child = new View(parent.getContext());
            child.setZ(z);
            parent.addView(child);
        }
        List<Integer> visited = new ArrayList<>();
        // The visitor records each child's index in the parent.
        a.Visitor visitor = (child, processor, info) -> visited.add(parent.indexOfChild(child));

        processor.a(parent, new JSONObject(), visitor, false);
        assertEquals(List.of(0, 1, 2), visited);

        visited.clear();
        processor.a(parent, new JSONObject(), visitor, true);
        assertEquals(List.of(1, 0, 2), visited);
    }
}
