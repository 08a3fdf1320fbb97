// Stand-in for Minecraft's BlockState; not Minecraft's code. `open` stands for the open and powered properties.
package net.minecraft;

public record class_2680(class_2248 block, boolean open) {
    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    // What a placed block takes the place of.
    public boolean method_45474() {
        return method_26215() || block == class_2246.field_10479;
    }

    public class_2248 method_26204() {
        return block;
    }

    @Override
    public String toString() {
        return block + (block.toggles ? (open ? "[open]" : "[closed]") : "");
    }
}
