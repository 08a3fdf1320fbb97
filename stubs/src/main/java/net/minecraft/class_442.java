// Stand-in for Minecraft's TitleScreen; not Minecraft's code. Its buttons are the start's commands.
package net.minecraft;

public class class_442 extends class_437 {
    public class_442() {
        super(class_2561.method_43470("Title Screen"));
    }

    @Override
    public boolean method_25422() {
        return false;
    }
}
