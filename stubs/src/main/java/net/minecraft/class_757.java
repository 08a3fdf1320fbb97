// Stand-in for Minecraft's GameRenderer; not Minecraft's code. It keeps the post effect it was asked to load.
package net.minecraft;

public class class_757 {
    public class_2960 postEffect;

    private void loadPostProcessor(class_2960 id) {
        postEffect = id;
    }

    public void method_3207() {
        postEffect = null;
    }
}
