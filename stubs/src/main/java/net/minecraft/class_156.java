// Stand-in for Minecraft's Util; not Minecraft's code. There is no browser: the address is printed.
package net.minecraft;

public final class class_156 {
    public static class_158 method_668() {
        return class_158.HOST;
    }

    public enum class_158 {
        HOST;

        public void method_670(String url) {
            System.out.println("[os] open " + url);
        }
    }
}
