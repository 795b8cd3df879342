// Stand-in for Brigadier's CommandDispatcher: parses a command line over the registered tree, runs it and suggests.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        CommandContext<S> context = new CommandContext<>(source);
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        while (node == null || reader.canRead()) {
            if (node != null) {
                reader.skip();
            }
            node = step(children, reader, context);
            children = node.getArguments();
        }
        if (node.getCommand() == null) {
            throw unknown();
        }
        return node.getCommand().run(context);
    }

    /** Lists what may follow the text typed so far, the last word being the one still typed. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        // Brigadier takes a ParseResults here. This stub instead takes the raw text and the source
        // and walks the tree itself.
        StringReader reader = new StringReader(input);
        CommandContext<S> context = new CommandContext<>(source);
        List<ArgumentBuilder<S, ?>> children = roots;
        while (true) {
            int start = reader.getCursor();
            try {
                ArgumentBuilder<S, ?> node = step(children, reader, context);
                if (reader.canRead()) {
                    reader.skip();
                    children = node.getArguments();
                    continue;
                }
            } catch (CommandSyntaxException e) {
                // The word being typed fits no child yet.
            }
            SuggestionsBuilder builder = new SuggestionsBuilder(input.substring(start));
            for (ArgumentBuilder<S, ?> child : children) {
                if (child.getRequirement().test(context.getSource())) {
                    child.listSuggestions(context, builder);
                }
            }
            return builder.buildFuture();
        }
    }

    /** Reads the next word with the first child that fits and that the source may use. */
    private ArgumentBuilder<S, ?> step(List<ArgumentBuilder<S, ?>> children, StringReader reader, CommandContext<S> context)
            throws CommandSyntaxException {
        int start = reader.getCursor();
        CommandSyntaxException error = unknown();
        // Brigadier weighs every fitting child, preferring a matching literal, and keeps the parse
        // with the fewest errors. This stub commits to the first child that reads the word and
        // never backtracks.
        for (ArgumentBuilder<S, ?> child : children) {
            if (!child.getRequirement().test(context.getSource())) {
                continue;
            }
            reader.setCursor(start);
            try {
                Object value = child.parse(reader);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected whitespace to end one argument");
                }
                if (child instanceof RequiredArgumentBuilder<?, ?> argument) {
                    context.put(argument.getName(), value);
                }
                return child;
            } catch (CommandSyntaxException e) {
                if (child instanceof RequiredArgumentBuilder) {
                    error = e;
                }
            }
        }
        reader.setCursor(start);
        throw error;
    }

    private static CommandSyntaxException unknown() {
        return new CommandSyntaxException("Unknown or incomplete command");
    }
}
