/*
 * Runs a Socket.IO server that sends the digital map's rails and lift channels to clients and
 * answers path requests between two nodes given by id. startServer registers three listeners,
 * starts the server and then blocks the calling thread. A path request resets the shared map and
 * runs an A* search. It then sends back the direction of each rail and lift channel on the path,
 * followed by the path's first and last node. initializeMap sets the generator to three floors and
 * runs it.
 */
package com.zallezo.movement.socketserver;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.DataListener;
import com.zallezo.movement.digitalmap.BaseNode;
import com.zallezo.movement.digitalmap.DigitalMap;
import com.zallezo.movement.digitalmap.INode;
import com.zallezo.movement.digitalmap.generator.MapGenerator;
import com.zallezo.movement.entity.Point;
import com.zallezo.movement.pathfinder.AStar;
import com.zallezo.movement.pathfinder.Path;
import com.zallezo.movement.pathfinder.heuristic.GaussianHeuristic;
import com.zallezo.movement.socketserver.message.MessageObject;
import com.zallezo.movement.socketserver.message.NodeMessageObject;
import com.zallezo.movement.socketserver.message.PathMessageObject;
import com.zallezo.movement.socketserver.message.PathRequestMessageObject;
import com.zallezo.movement.socketserver.message.RailMessageObject;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MapServer {
	
	@Autowired
	private DigitalMap dMap;
	
	@Autowired
	private MapGenerator mapGen;
	
	public void startServer() throws InterruptedException {
		Configuration config = new Configuration();
        config.setPort(9002);
        
        final SocketIOServer server = new SocketIOServer(config);
        
        // Only logs receipt; the payload is ignored.
        server.addEventListener("test", Object.class, new DataListener<Object>() {
            @Override
            public void onData(SocketIOClient client, Object data, AckRequest ackSender) throws Exception {
            	System.out.println("Message received!");
            }
        });
        
        // The request data is ignored; rails and lift channels go out as two separate events, each
        // built by generateMsgObj.
        server.addEventListener("request_map", Object.class, new DataListener<Object>() {
			@Override
			public void onData(SocketIOClient client, Object data, AckRequest ackSender) throws Exception {
				System.out.println("Use requests map!");
				
	            //get all rails in map and sent them to client 				
				List<INode> rails = dMap.getNodesByType(BaseNode.NodeType.Rail);
				MessageObject railMsgObj = generateMsgObj(rails);
				client.sendEvent("send_rails", railMsgObj);
				
				
				//get all lift channels in map and sent them to client 
				List<INode> channels = dMap.getNodesByType(BaseNode.NodeType.LiftChannel);
				MessageObject channelMsgObj = generateMsgObj(channels);
				client.sendEvent("send_channels", channelMsgObj);
				
				
				System.out.println("Digital map is sent to user!");
							
			}
		});
        
        // AStar stores costs and predecessors on the shared map nodes. Each request resets them
        // before searching so values from an earlier search do not carry over, and requests from
        // different clients are searched one at a time.
        server.addEventListener("request_path", PathRequestMessageObject.class, new DataListener<PathRequestMessageObject>() {

			// The lock is this one listener object, which every client shares, so two path
			// searches never run at once; the request_map listener takes no such lock.
			@Override
			public synchronized void onData(SocketIOClient client, PathRequestMessageObject data, AckRequest ackSender) throws Exception {
				
				//reset the properties of nodes in the map
				dMap.resetProperty();
				
				//create a path finder with this map and a certain heuristic
				AStar pathFinder = new AStar(dMap, new GaussianHeuristic());
				
				//calculate the path and send it to client
				String startNodeSeq = data.getStartNodeSeq();
				String goalNodeSeq = data.getGoalNodeSeq();
				Path path = calculatePath(pathFinder,startNodeSeq,goalNodeSeq);
				//without a path both messages are sent empty
				MessageObject pathMsgObj = path == null ? new MessageObject() : generatePathMsgObj(path);
				client.sendEvent("send_path",pathMsgObj);
				
				// When the start node was a rail it was removed from the path, so the first
				// endpoint is the node after it.
				MessageObject endpointMsgObj = path == null ? new MessageObject() : generateEndpointMsgObj(path);
				client.sendEvent("send_endpoints",endpointMsgObj);
				
				
				System.out.println("Path from "+startNodeSeq+" to "+goalNodeSeq+" is sent to user!");
			}
		});
        server.start();
        System.out.println("Server running on: " + config.getPort());
        // Blocks this thread for Integer.MAX_VALUE milliseconds, about 24.8 days, while the server
        // handles events on its own threads. server.stop runs only after that sleep, and an
        // interrupt throws before reaching it.
        Thread.sleep(Integer.MAX_VALUE);
        server.stop();	
        
	}	
	
	public void initializeMap() {
		mapGen.setNumOfFloor(3);
		mapGen.generateMap();
		System.out.println("Digital map is initialized!");
	}
	
	
	private Path calculatePath(AStar pathFinder,String startNodeSeq,String goalNodeSeq) {
		// An unknown id gives no path, as does a goal that cannot be reached.
		INode startNode = dMap.getNodeById(startNodeSeq);
		INode goalNode = dMap.getNodeById(goalNodeSeq);
		if (startNode == null || goalNode == null) {
			return null;
		}
		Path path = pathFinder.calculatePath(startNode, goalNode);
		// reconstructPath sets a direction only for a node that has a predecessor, so the start
		// never gets one; when the start is a rail it is dropped, and the path begins at the next
		// node.
		if (path != null && startNode.getNodeType() == BaseNode.NodeType.Rail) {
			path.removeFirstNode();
		}
		return path;
	}
	
	private MessageObject generateMsgObj(List<INode> rails) {
		MessageObject msgObj = new MessageObject();
        for (INode rail : rails) {
        	int radius = rail.getRadius();
        	// Lift channels always report -1, so they always take this branch, with points 0 and 1
        	// as the segment ends.
        	if(radius == -1) {
        		List<Point> points = rail.getPoints();
        		RailMessageObject railMsgObj = new RailMessageObject(rail.getId(),
        				points.get(0).getLocation(),points.get(1).getLocation());
        		railMsgObj.setSpeedLimit(rail.getSpeedLimit());
        		msgObj.add(railMsgObj);
        	}else {
        		// Any other radius is drawn as an arc from the radius, the third point's location,
        		// the two angles and the clockwise flag, so such nodes need at least three points.
        		RailMessageObject railMsgObj = new RailMessageObject(rail.getId(),
        				rail.getRadius(), rail.getPoints().get(2).getLocation(),
        				rail.getStartAngle(),rail.getEndAngle(),rail.getClockwise());
        		railMsgObj.setSpeedLimit(rail.getSpeedLimit());
        		msgObj.add(railMsgObj);
        	}
        }
        return msgObj;
	}
	
	private MessageObject generatePathMsgObj(Path path) {
		 List<INode> waypoints = path.getWaypoints();
	        MessageObject msgObj = new MessageObject();
	        
	        for(INode waypoint : waypoints) {
	        	// Only rails and lift channels carry a direction; other waypoint types, such as
	        	// lift ports, are left out of the message.
	        	if(waypoint.getNodeType() == BaseNode.NodeType.Rail
	        			|| waypoint.getNodeType() == BaseNode.NodeType.LiftChannel) {
	        		String direction = path.getDirectionByNode(waypoint);
	        		// "AB" is sent with the flag false and "BA" with the flag true; any other
	        		// value adds nothing for that waypoint.
	        		switch(direction) {
	    				case "AB":
	    					msgObj.add(new PathMessageObject(waypoint.getId(),false));
	    					break;
	    				case "BA":
	    					msgObj.add(new PathMessageObject(waypoint.getId(),true));
	    					break;
	        		}     	
	        	}
	        }
	        return msgObj;
	}
	
	private MessageObject generateEndpointMsgObj(Path path) {
		MessageObject msgObj = new MessageObject();
		
		List<INode> waypoints = path.getWaypoints();
		int size = waypoints.size();
		// A one-node path sends the same id twice, as both start and goal.
		NodeMessageObject startNodeMsgObj = new NodeMessageObject(waypoints.get(0).getId());
		NodeMessageObject goalNodeMsgObj = new NodeMessageObject(waypoints.get(size-1).getId());
		msgObj.add(startNodeMsgObj);
		msgObj.add(goalNodeMsgObj);
		return msgObj;
	}
	
}
