package com.zenreria.eimza.model;

/** A message between the program and the signing server: {"message": ..., "status": ...}. */
public class Message {

    private String message;
    private Status status;

    public Message(String message, Status status) {
        this.message = message;
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "Message{status=" + status + ", message=" + message + "}";
    }
}
