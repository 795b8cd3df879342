// Stand-in for Minecraft's ItemActionResult.
package net.minecraft;

public enum class_9062 {
    SUCCESS,
    /** PASS_TO_DEFAULT_BLOCK_INTERACTION: the block's use without the item runs next. */
    field_47731,
    field_47733
}
