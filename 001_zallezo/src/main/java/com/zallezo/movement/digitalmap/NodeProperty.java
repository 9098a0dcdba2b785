/*
 * Stores one node's search scratch values, each in its own ThreadLocal, so several threads can run
 * searches over the same node objects without seeing each other's costs, predecessors or flags.
 */
package com.zallezo.movement.digitalmap;

public class NodeProperty {

    private ThreadLocal<Integer> heuristicValue;

    private ThreadLocal<Integer> tempTotalCost;

    private ThreadLocal<INode> tempPreNode;

    private ThreadLocal<Boolean> visited;

    private ThreadLocal<Boolean> isStart;

    private ThreadLocal<Boolean> isGoal;

    /**
     * A new instance has no value set for any thread; BaseNode.resetProperty swaps in a fresh
     * instance, which clears the values for every thread at once.
     */
    public NodeProperty() {
        this.heuristicValue = new ThreadLocal<Integer>();
        this.tempTotalCost = new ThreadLocal<Integer>();
        this.tempPreNode = new ThreadLocal<INode>();
        this.visited = new ThreadLocal<Boolean>();
        this.isStart = new ThreadLocal<Boolean>();
        this.isGoal = new ThreadLocal<Boolean>();
    }

    /**
     * Call the setter first in the same thread: get() returns null when nothing is set, and
     * unboxing that null into int throws NullPointerException; the boolean getters below behave
     * the same way.
     */
    public int getHeuristicValue() {
        return heuristicValue.get();
    }

    public void setHeuristicValue(int heuristicValue) {
        this.heuristicValue.set(heuristicValue);
    }

    public int getTempTotalCost() {
        return tempTotalCost.get();
    }

    public void setTempTotalCost(int cost) {
        this.tempTotalCost.set(cost);
    }

    public INode getTempPreNode() {
        return tempPreNode.get();
    }

    public void setTempPreNode(INode preNode) {
        this.tempPreNode.set(preNode);
    }

    public boolean getVisited() {
        return visited.get();
    }

    public void setVisited(boolean visited) {
        this.visited.set(visited);
    }

    public boolean getIsStart() {
        return isStart.get();
    }

    public void setIsStart(boolean start) {
        isStart.set(start);
    }

    public boolean getIsGoal() {
        return isGoal.get();
    }

    public void setIsGoal(boolean goal) {
        isGoal.set(goal);
    }
}
