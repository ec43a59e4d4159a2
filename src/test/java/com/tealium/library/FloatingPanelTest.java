/*
 * Exercises FloatingPanel on a bare activity the way its caller drives it. A panel is built from
 * two tab lists, a ContextHolder and a PanelConfig, added to a FrameLayout and centred, then moved
 * between COLLAPSED and EXPANDED through onTabSelected and applyState. saveState must carry the
 * selected tab into a PanelState that a second panel, built with empty lists and no config, can
 * take over.
 */
package com.tealium.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.selrano.fantasydeportes.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The inspector panel on an activity, as its caller would use it. */
@RunWith(RobolectricTestRunner.class)
public class FloatingPanelTest extends AppTestBase {

    @Test
    public void panelExpandsChoosesATabCollapsesAndRestores() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        FloatingPanel panel = new FloatingPanel(Arrays.asList(new TabItem("Events")), Arrays.asList(new TabItem("Views")),
                new ContextHolder(activity), new PanelConfig("inspector"));
        root.addView(panel);
        panel.centerInParent();
        assertEquals(PanelMode.COLLAPSED, panel.mode);
        // While collapsed, the panel's first child must be an ImageView with a drawable set.
        assertNotNull(((android.widget.ImageView) panel.getChildAt(0)).getDrawable());

        View appView = new View(activity);
        // Selecting an app view expands the panel onto the Element tab. The tab bar's text then
        // starts with the tab name, a line break and the view's class name.
        panel.onTabSelected(appView);
        assertEquals(PanelMode.EXPANDED, panel.mode);
        assertEquals(TabType.ELEMENT, panel.tabBar.getSelectedTab());
        assertTrue(panel.tabBar.getText().toString().startsWith("Element\nView"));

        // Saving clears the selection on this panel, while the saved state keeps ELEMENT.
        PanelState state = panel.saveState();
        assertEquals(TabType.ELEMENT, state.tab);
        assertNull(panel.tabBar.getSelectedTab());

        // With empty lists and a null config, the panel's mode and tab can only come from the
        // applied state.
        FloatingPanel restored = new FloatingPanel(Arrays.<TabItem>asList(), Arrays.<TabItem>asList(),
                new ContextHolder(activity), null);
        root.addView(restored);
        restored.centerInParent();
        restored.applyState(state);
        assertEquals(PanelMode.EXPANDED, restored.mode);
        assertEquals(TabType.ELEMENT, restored.tabBar.getSelectedTab());

        restored.applyState(collapsedStateOf(activity, root));
        assertEquals(PanelMode.COLLAPSED, restored.mode);
    }

    /**
     * Returns the state of a freshly centred panel, used to show that applyState also collapses a
     * panel.
     */
    private static PanelState collapsedStateOf(Activity activity, FrameLayout root) {
        FloatingPanel collapsed = new FloatingPanel(Arrays.<TabItem>asList(), Arrays.<TabItem>asList(),
                new ContextHolder(activity), null);
        root.addView(collapsed);
        collapsed.centerInParent();
        return collapsed.saveState();
    }
}
