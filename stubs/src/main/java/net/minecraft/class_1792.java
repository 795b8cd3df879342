// Stand-in for Minecraft's Item, with the item tags it is in.
package net.minecraft;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

public class class_1792 {
    private final Set<class_2960> tags;

    public class_1792(String... tags) {
        this.tags = Arrays.stream(tags).map(class_2960::method_12829).collect(Collectors.toSet());
    }

    public boolean isIn(class_6862<class_1792> tag) { return tags.contains(tag.id()); }

    /** getName: the registry path in words, e.g. "Medical Kit". */
    public class_2561 method_7848() {
        String name = Arrays.stream(class_7923.field_41178.getId(this).getPath().split("_"))
                .map(word -> Character.toUpperCase(word.charAt(0)) + word.substring(1))
                .collect(Collectors.joining(" "));
        return class_2561.method_43470(name);
    }

    public class_1799 method_7854() { return new class_1799(this, 1); }

    /** useOnEntity: nothing happens unless an item says otherwise. */
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        return class_1269.field_5811;
    }
}
