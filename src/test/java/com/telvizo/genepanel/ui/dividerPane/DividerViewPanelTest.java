/*
 * Tests a panel that stacks a description label, a header and a split pane with a tree on the left
 * and a tabbed panel on the right. Tree builds one fixed group of two leaves, selects the first
 * row on each refresh, and wraps whatever object it is told to display in an Entity. Tab records
 * every context it is refreshed with, so tests can see which contexts reached which tab. JUnit
 * builds the fields anew for each test, and the tabs are handed to the right panel before each
 * one.
 */
package com.telvizo.genepanel.ui.dividerPane;

import static com.telvizo.SwingTestSupport.find;
import static com.telvizo.SwingTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvizo.cgh.application.framework.TabPanel;
import com.telvizo.genepanel.entities.AbstractGPREntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JSplitPane;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.commons.chain.Context;
import org.apache.commons.chain.impl.ContextBase;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A tree on the left whose selection the tabs on the right show.
 */
class DividerViewPanelTest {

    /**
     * Holds the raw displayed object so assertions can compare it, as with the string "first leaf"
     * in the first test.
     */
    static class Entity extends AbstractGPREntity {
        final Object value;

        Entity(Object value) {
            this.value = value;
        }
    }

    /** A tree of one group of two leaves; each refresh selects the group. */
    static class Tree extends LeftTreePanel {
        private static final long serialVersionUID = 1L;
        int refreshes;

        public void createNodes(DefaultMutableTreeNode top) {
            DefaultMutableTreeNode group = new DefaultMutableTreeNode("group");
            group.add(new DefaultMutableTreeNode("first leaf"));
            group.add(new DefaultMutableTreeNode("second leaf"));
            top.add(group);
        }

        public void displayEntity(Object selectedObject) {
            // Because the check expects value to equal the string "first leaf", the object handed
            // in here is the node's user object rather than the node.
            setSelectedEntity(new Entity(selectedObject));
        }

        public void refresh() {
            refreshes++;
            // Row 0 is the first visible row, the collapsed group, not a leaf.
            tree.setSelectionRow(0);
        }

        public void callSaveOnDirty() {
        }
    }

    /** A right-hand tab that keeps the contexts it is refreshed with. */
    static class Tab extends TabPanel {
        private static final long serialVersionUID = 1L;
        final List<Context> contexts = new ArrayList<>();

        Tab(String name) {
            super(null, name, null);
        }

        public void init() {
        }

        public void refresh() {
        }

        /**
         * Kept in order of arrival; tests only ask whether a given context is present.
         */
        public void refresh(Context context) {
            contexts.add(context);
        }

        public void callSaveOnDirty() {
        }
    }

    private final Tree left = new Tree();
    private final Tab first = new Tab("First");
    private final Tab second = new Tab("Second");
    private final RightSubMenuPanel right = new RightSubMenuPanel();

    @BeforeEach
    void tabs() {
        // Runs before each test so the right panel always starts with these two tabs.
        right.setPanelComponents(Arrays.asList(first, second));
    }

    @Test
    void refreshBuildsTheLeftAndPassesItsSelectedLeafToTheRight() throws Exception {
        DividerViewPanel panel = new DividerViewPanel("jideIcons/tabs/home.png", "Samples", "Sample list", "All samples of the run");
        panel.setLeftComponent(left);
        panel.setRightComponent(right);
        onEdt(panel::init);
        // Children in order: 0 holds the label with the fourth constructor argument, 1 is the
        // header, 2 is the split pane.
        assertEquals(3, panel.getComponentCount());
        assertNotNull(find(panel.getComponent(0), JLabel.class, label -> "All samples of the run".equals(label.getText())));
        assertSame(panel.getHeader(), panel.getComponent(1));
        JSplitPane split = (JSplitPane) panel.getComponent(2);
        assertSame(left, split.getLeftComponent());
        assertSame(right, split.getRightComponent());

        onEdt(panel::refresh);
        assertTrue(left.isTabInitilized());
        assertEquals(1, left.refreshes);
        // Refresh selected row 0, the group, yet the right panel holds the first leaf, so the
        // panel is expected to pass on a leaf under the selection.
        assertEquals("first leaf", ((Entity) right.getEntity()).value);
        assertTrue(right.isTabInitilized());
        assertEquals(2, right.getTabbedPane().getTabCount());
    }

    @Test
    void theNodesShowBeforeAnythingIsSelected() throws Exception {
        onEdt(left::init);
        // One row and no selection path: the leaves stay hidden inside the collapsed group, and
        // init alone selects nothing.
        assertEquals(1, left.tree.getRowCount());
        assertNull(left.tree.getSelectionPath());
    }

    @Test
    void rightTabsGetTheContextWithTheNewEntityAsCurrentAndOnADelete() throws Exception {
        ContextBase context = new ContextBase();
        Entity entity = new Entity("new");
        context.put("NEW_ENTITY", entity);
        onEdt(() -> right.refresh(context));
        // The new entity is moved to CURRENT_ENTITY and NEW_ENTITY is cleared, and only then do
        // both tabs receive the context.
        assertSame(entity, context.get("CURRENT_ENTITY"));
        assertNull(context.get("NEW_ENTITY"));
        assertTrue(first.contexts.contains(context));
        assertTrue(second.contexts.contains(context));

        ContextBase nothingNew = new ContextBase();
        onEdt(() -> right.refresh(nothingNew));
        // A context with neither a new entity nor a delete flag is not passed on to the tabs.
        assertTrue(!second.contexts.contains(nothingNew));

        ContextBase delete = new ContextBase();
        delete.put("IS_DELETE_COMMAND", Boolean.TRUE);
        onEdt(() -> right.refresh(delete));
        assertTrue(second.contexts.contains(delete));
    }

    @Test
    void aTabThatIsNotReadyFallsBackToTheFirst() throws Exception {
        onEdt(right::refresh);
        // While the second tab is not ready, selecting it falls back to index 0; once ready, index
        // 1 stays selected.
        second.setTabReady(false);
        onEdt(() -> right.getTabbedPane().setSelectedIndex(1));
        assertEquals(0, right.getTabbedPane().getSelectedIndex());

        second.setTabReady(true);
        onEdt(() -> right.getTabbedPane().setSelectedIndex(1));
        assertEquals(1, right.getTabbedPane().getSelectedIndex());
    }
}
