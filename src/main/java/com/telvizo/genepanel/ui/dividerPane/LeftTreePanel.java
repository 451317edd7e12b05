/*
 * Left-side panel that shows entities in a single-selection tree with a hidden root and reports
 * leaf selections to subclasses. init builds the tree, asks createNodes to fill it, expands the
 * root and wraps the tree in a scroll pane. valueChanged then redirects a click on a branch to
 * that branch's first child and passes a leaf's user object to displayEntity. Subclasses supply
 * createNodes and displayEntity.
 */
package com.telvizo.genepanel.ui.dividerPane;

import com.telvizo.genepanel.entities.AbstractGPREntity;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public abstract class LeftTreePanel extends AbstractLeftComponent implements
		TreeSelectionListener {

	private static final long serialVersionUID = -2266050859286699834L;
	protected JTree tree = null;
	protected DefaultMutableTreeNode top = null;
	protected TreePath lastSelectionPath = null;

	public LeftTreePanel() {
		super();
	}

	/**
	 * @return the selected entity
	 */
	@Override
	public AbstractGPREntity getSelectedEntity() {
		return selectedEntity;
	}

	/**
	 * @param selectedEntity
	 *            the selected entity to set
	 */
	@Override
	public void setSelectedEntity(AbstractGPREntity selectedEntity) {
		this.selectedEntity = selectedEntity;
	}

	@Override
	public void init() {

		top = new DefaultMutableTreeNode();
		tree = new JTree(top);
		// The panel listens to its own tree, so every selection change runs valueChanged.
		tree.addTreeSelectionListener(this);
		// A hidden root combined with single selection means getLastSelectedPathComponent is the
		// one node the user chose.
		tree.setRootVisible(false);
		tree.getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);

		createNodes(top);
		// Expanding the root after createNodes makes the first level visible, since the root
		// itself is hidden.
		tree.expandPath(new TreePath(top));
		JScrollPane scrTree = new JScrollPane(tree);
		scrTree.setPreferredSize(new Dimension(350, 850));
		setLayout(new GridBagLayout());
		add(scrTree, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		setVisible(true);

	}

	public abstract void createNodes(DefaultMutableTreeNode top);

	public abstract void displayEntity(Object selectedObject);

	@Override
	public void valueChanged(TreeSelectionEvent e) {
		// Returns the last path element of the selection.
		// This method is useful only when the selection model allows a single
		// selection.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree
				.getLastSelectedPathComponent();
		// if Nothing is selected //
		if (node == null) {
			return;
		}
		Object nodeInfo = node.getUserObject();
		// Enforce selecting Leaf node only //
		if (!node.isLeaf()) {
			DefaultMutableTreeNode firstChild = (DefaultMutableTreeNode) node
					.getChildAt(0);
			if (!firstChild.isRoot()) {
				TreePath path = new TreePath(firstChild.getPath());
				tree.setSelectionPath(path);
			}
		} else {
			if (!node.isRoot()) {
				displayEntity(nodeInfo);
			}
		}
	}
}
