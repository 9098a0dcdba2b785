/*
 * Holds every map node in one map keyed by the node's own id, so a lookup by id is direct, while
 * type filters and full listings scan all entries in hash order. resetProperty walks every node so
 * that a fresh search starts from blank per-node search state.
 */
package com.zallezo.movement.digitalmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public class DigitalMap {

    /**
     * Keyed by INode.getId(); adding a second node with the same id replaces the first.
     */
    Map<String, INode> nodes;

    public DigitalMap() {
        nodes = new HashMap<>();
    }

    public void add(INode n) {
        nodes.put(n.getId(), n);
    }

    public void addAll(Set<INode> nodes) {
        for (INode node : nodes) {
            add(node);
        }
    }

    public void addAll(List<INode> nodes) {
        for (INode node : nodes) {
            add(node);
        }
    }

    public INode getNodeById(String id) {
        return nodes.get(id);
    }

    /**
     * Linear scan; the result follows HashMap iteration order and is an empty list, not null, when
     * no node matches.
     */
    public List<INode> getNodesByType(BaseNode.NodeType type) {

        List<INode> nodeList = new ArrayList<>();
        for (Map.Entry<String, INode> entry : nodes.entrySet()) {
            INode node = entry.getValue();
            if (node.getNodeType() == type) {
                nodeList.add(node);
            }
        }
        return nodeList;
    }

    public List<INode> getAll() {

        List<INode> nodeList = new ArrayList<>();
        for (Map.Entry<String, INode> entry : nodes.entrySet()) {
            nodeList.add(entry.getValue());
        }
        return nodeList;
    }

    public void resetProperty() {
        for (Map.Entry<String, INode> entry : nodes.entrySet()) {
            entry.getValue().resetProperty();
        }
    }

    public void printMap() {
        for (Map.Entry<String, INode> entry : nodes.entrySet()) {
            System.out.println(entry.getValue().getId());
        }
    }
}
