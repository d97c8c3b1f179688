/*
 * Kinds of messages, carried in the status field of Message.
 */
package com.zenreria.eimza.model;

public enum Status {
    SUBSCRIBE_ACK,
    DISCONNECT,
    SIGN,
    SIGN_ACK
}
