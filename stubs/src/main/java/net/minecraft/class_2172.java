// Stand-in for Minecraft's CommandSource suggestion helpers.
package net.minecraft;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

public interface class_2172 {
    /** suggestIdentifiers: ids, or minecraft paths, that start with what was typed. */
    static CompletableFuture<Suggestions> method_9270(Iterable<class_2960> candidates, SuggestionsBuilder builder) {
        String typed = builder.getRemaining();
        for (class_2960 id : candidates) {
            // Here only a plain, case-sensitive prefix counts, while Minecraft lower-cases the
            // typed text and also matches after any underscore.
            if (id.toString().startsWith(typed) || id.getNamespace().equals("minecraft") && id.getPath().startsWith(typed)) {
                builder.suggest(id.toString());
            }
        }
        return builder.buildFuture();
    }

    static CompletableFuture<Suggestions> method_9265(Iterable<String> candidates, SuggestionsBuilder builder) {
        for (String candidate : candidates) {
            if (candidate.startsWith(builder.getRemaining())) {
                builder.suggest(candidate);
            }
        }
        return builder.buildFuture();
    }
}
