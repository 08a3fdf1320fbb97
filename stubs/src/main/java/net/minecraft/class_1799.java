// Stand-in for Minecraft's ItemStack; not Minecraft's code. A stack is one item; EMPTY holds none.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);
    private final class_1792 item;

    public class_1799(class_1935 item) {
        this.item = item == null ? null : item.method_8389();
    }

    public class_1799 method_7972() {
        return new class_1799(item);
    }

    public boolean method_7960() {
        return item == null;
    }

    public class_1792 method_7909() {
        return item;
    }
}
