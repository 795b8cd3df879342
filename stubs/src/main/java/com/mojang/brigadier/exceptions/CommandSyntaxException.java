// Stand-in for Brigadier's CommandSyntaxException: carries the message shown to the source.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private final Message message;

    /** A plain-text parse error. */
    public CommandSyntaxException(String message) {
        this(() -> message);
    }

    public CommandSyntaxException(Message message) {
        super(message.getString());
        this.message = message;
    }

    public Message getRawMessage() { return message; }
}
