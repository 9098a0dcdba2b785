package com.zallezo.movement.socketserver.message;

/**
 * Common type for the nodes of a message passed between server and client
 */
public interface IMessageObject {
}
