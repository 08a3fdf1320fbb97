// Stand-in for Minecraft's Mouse; not Minecraft's code. The start's `look` sets the cursor deltas.
package net.minecraft;

public class class_312 {
    private final class_310 client;
    public double cursorDeltaX;
    public double cursorDeltaY;

    public class_312(class_310 client) {
        this.client = client;
    }

    public void method_1606() {
        if (client.field_1724 != null) {
            client.field_1724.changeLookDirection(cursorDeltaX, cursorDeltaY);
        }
        cursorDeltaX = 0;
        cursorDeltaY = 0;
    }
}
