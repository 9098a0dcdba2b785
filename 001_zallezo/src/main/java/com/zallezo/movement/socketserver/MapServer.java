/*
 * Runs a Socket.IO server on localhost port 9002 that answers three events against one shared
 * digital map. A map request sends every rail node as a line or arc message. A path request resets
 * the map and runs a fresh AStar search between two node ids. It then sends the rails on the route
 * with their travel direction, followed by the route's first and last node ids. initializeMap must
 * run before startServer, which blocks the calling thread once the server has started.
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
import com.zallezo.movement.digitalmap.MapGenerator;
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
public class MapServer
{
	@Autowired
	private DigitalMap dMap;
	@Autowired
	private MapGenerator mapGen;

	public void startServer() throws InterruptedException
	{

		Configuration config = new Configuration();
		// Binding to localhost accepts connections only from the same machine.
		config.setHostname("localhost");
		config.setPort(9002);

		SocketIOServer server = new SocketIOServer(config);
		
		// Only logs receipt; nothing is sent back.
		server.addEventListener("test", Object.class, new DataListener<Object>() {

			@Override
			public void onData(SocketIOClient client, Object data, AckRequest ackSender) throws Exception {
				System.out.println("Message received!");
				
			}
		});

		server.addEventListener("request_map", Object.class, new DataListener<Object>()
		{

			public void onData(SocketIOClient client, Object data, AckRequest ackSender) throws Exception
			{
				System.out.println("Use requests map!");

				// Only rail nodes go into the map message; other node types are left out.
				List<INode> rails = dMap.getNodesByType(BaseNode.NodeType.Rail);
				
				MessageObject msgObj = generateMsgObj(rails);				
				
				client.sendEvent("send_map", msgObj);
				System.out.println("Digital map is sent to user!");
			}
		});

		server.addEventListener("request_path", PathRequestMessageObject.class,
				new DataListener<PathRequestMessageObject>()
		{
					
			@Override
			public synchronized void onData(SocketIOClient client, PathRequestMessageObject data, AckRequest ackSender)
					throws Exception
			{
				// Runs before every search because AStar leaves costs, predecessors and start
				// flags on the shared map nodes. For the same reason requests from different
				// clients are searched one at a time.
				dMap.resetProperty();
				
				AStar pathFinder = new AStar(dMap, new GaussianHeuristic());

				String startNodeSeq = data.getStartNodeSeq();
				String goalNodeSeq = data.getGoalNodeSeq();

				// Calculate path
				Path path = calculatePath(pathFinder, startNodeSeq, goalNodeSeq);

				// Generate path message object; without a path both messages are sent empty
				MessageObject pathMsgObj = path == null ? new MessageObject() : generatePathMsgObj(path);

				client.sendEvent("send_path", pathMsgObj);
				
				// Send start node and goal node
				MessageObject endpointMsgObj = path == null ? new MessageObject() : generateEndpointMsgObj(path);
				
				client.sendEvent("send_endpoints", endpointMsgObj);
				
				System.out.println("Path from " + startNodeSeq + " to " + goalNodeSeq + " is sent to user!");
			}
		});
		
		server.start();
		System.out.println("Server running on: 9002");

		// Keeps startServer from returning; Integer.MAX_VALUE milliseconds is about 24.8 days,
		// after which the server is stopped.
		Thread.sleep(Integer.MAX_VALUE);
		server.stop();
	}

	public void initializeMap()
	{
		mapGen.generateMap();
		System.out.println("Digital map is initialized!");
	}

	private Path calculatePath(AStar pathFinder, String startNodeSeq, String goalNodeSeq)
	{
		// Ids are looked up in the shared map, so the search writes to the same node objects that
		// resetProperty has just cleared.
		INode startNode = dMap.getNodeById(startNodeSeq);
		INode goalNode = dMap.getNodeById(goalNodeSeq);
		// An unknown id gives no path, as does a goal that cannot be reached.
		if(startNode == null || goalNode == null)
			return null;
		Path path = pathFinder.calculatePath(startNode, goalNode);
		
		// remove First rail node 
		if(path != null && startNode.getNodeType() == BaseNode.NodeType.Rail)
			path.removeFirstNode();
		
		return path;

	}

	// Generate rail message object according the the input rail list
	private MessageObject generateMsgObj(List<INode> rails)
	{
		// Construct rail message object here
		MessageObject msgObj = new MessageObject();
		
		for(INode rail : rails)
		{
			int radius = rail.getRadius();

			// A radius of -1 marks a straight rail described by its first two points; any other
			// radius is an arc built from the radius, the third point, the start and end angles
			// and the clockwise flag.
			if (radius == -1) // If radius = -1, means it is a Line
			{					
				List<Point> points = rail.getPoints();

				RailMessageObject railMsgObj = 
						new RailMessageObject(rail.getId(), 
								points.get(0).getLocation(), 
								points.get(1).getLocation());
				
				railMsgObj.setSpeedLimit(rail.getSpeedLimit());

				msgObj.add(railMsgObj);				
			} 
			else // Otherwise it is an Arc
			{
				RailMessageObject railMsgObj = 
						new RailMessageObject(rail.getId(), rail.getRadius(),
								rail.getPoints().get(2).getLocation(), 
								rail.getStartAngle(), rail.getEndAngle(),
								rail.getClockwise());				
				
				railMsgObj.setSpeedLimit(rail.getSpeedLimit());

				msgObj.add(railMsgObj);
			}
		}
		
		return msgObj;
	}

	// Generate path message
	private MessageObject generatePathMsgObj(Path path)
	{
		List<INode> rails = path.getNodesByType(BaseNode.NodeType.Rail);
		
		MessageObject msgObj = new MessageObject();
		
		for(INode rail : rails)
		{
			// The boolean passed is false for AB and true for BA; a rail with any other direction
			// string adds no message.
			switch(path.getDirectionByNode(rail))
			{
			case "AB":
				msgObj.add(new PathMessageObject(rail.getId(), false));
				break;
				
			case "BA":
				msgObj.add(new PathMessageObject(rail.getId(), true));
				break;
			}
		}
		
		return msgObj;
	}
	
	// Generate endpoint message
	private MessageObject generateEndpointMsgObj(Path path)
	{
		MessageObject msgObj = new MessageObject();
		
		List<INode> waypoints = path.getWaypoints();
		int size = waypoints.size();
		
		// The first and last waypoints are the endpoints, so at least one waypoint is needed; with
		// exactly one, the same id is sent twice.
		NodeMessageObject startNodeMsgObj = new NodeMessageObject(waypoints.get(0).getId());
		NodeMessageObject goalNodeMsgObj = new NodeMessageObject(waypoints.get(size - 1).getId());
		
		msgObj.add(startNodeMsgObj);
		msgObj.add(goalNodeMsgObj);
				
		return msgObj;
	}
}
