// Stand-in for Brigadier's LiteralMessage: the plain text of a parse error.
package com.mojang.brigadier;

public record LiteralMessage(String getString) implements Message {
}
