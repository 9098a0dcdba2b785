/*
 * Keeps A* open-list nodes in an unsorted list and sorts them by their natural ordering only when
 * the first one is asked for.
 */
package com.zallezo.movement.pathfinder;

import com.zallezo.movement.digitalmap.INode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortedNodeList
{

	private List<INode> nodes = new ArrayList<INode>();

	public void add(INode n)
	{
		nodes.add(n);
	}

	public INode getFirst()
	{
		// Sorting on each call keeps add cheap; on an empty list get(0) throws, so isEmpty must be
		// checked first.
		Collections.sort(nodes);
		return nodes.get(0);
	}

	public void remove(INode n)
	{
		nodes.remove(n);
	}

	public void clear()
	{
		nodes.clear();
	}

	public boolean isEmpty()
	{
		return nodes.isEmpty();
	}

	public int size()
	{
		return nodes.size();
	}

	public boolean contains(INode n)
	{
		return nodes.contains(n);
	}

	public void printList()
	{
		System.out.println("----------Current Open List ------------");
		for (INode node : nodes)
		{
			System.out.println(node.toString() + " with f score of " + node.getFScore());
		}

	}
}
